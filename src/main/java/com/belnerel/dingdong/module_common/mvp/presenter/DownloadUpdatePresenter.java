/*
 * Sends the versions of the locally stored LocalGmaeInfo records to the server's compareVersion
 * endpoint and marks the records the server reports as updatable. getServerData reads the type=1
 * and type=2 rows from BaseApplication.db and packs each row as an id and version pair, under "hb"
 * and "yx" respectively. It then subscribes an observer through addSubscription. On success the
 * observer writes the new version, download URL, resource type and isUpdate=1 into each matching
 * row, then asks the view to reload from the database, and onFinish ends the view's refresh.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGameCompareVersion;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.CompareVersion;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GameCompareVersion;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.LocalGmaeInfo;
import com.belnerel.dingdong.module_common.mvp.view.DownloadUpdateView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class DownloadUpdatePresenter extends BasePresenter<DownloadUpdateView> {

    public DownloadUpdatePresenter(Context context, DownloadUpdateView mvpView) {
        super(context, mvpView);
    }

    public void getServerData() {
        try {
            // Rows are split by their type column: type=1 rows feed the "hb" array and type=2 rows
            // feed "yx"; rows with any other type are not sent.
            List<LocalGmaeInfo> arrayList = BaseApplication.db.findAllByWhere(LocalGmaeInfo.class, "type=1");
            List<LocalGmaeInfo> arrayList1 = BaseApplication.db.findAllByWhere(LocalGmaeInfo.class, "type=2");
            JSONArray hbJsonArr = new JSONArray();
            JSONArray yxJsonArr = new JSONArray();
            for (LocalGmaeInfo local : arrayList) {
                JSONObject itemJson = new JSONObject();
                // Each entry carries the stored pid as "id" and the stored version string, e.g.
                // {"id":12,"version":"1.0.2"}.
                itemJson.put("id", local.getPid());
                itemJson.put("version", local.getVersion());
                hbJsonArr.add(itemJson);
            }

            for (LocalGmaeInfo local1 : arrayList1) {
                JSONObject itemJson = new JSONObject();
                itemJson.put("id", local1.getPid());
                itemJson.put("version", local1.getVersion());
                yxJsonArr.add(itemJson);
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("yx", yxJsonArr);
            jsonObject.put("hb", hbJsonArr);
            // The database writes in the success handler finish before loadData is called, so the
            // view reads the updated rows.
            BaseObserver<ResGameCompareVersion> compareVersionObserver = new BaseObserver<>(new RequestCallBack<ResGameCompareVersion>() {
                @Override
                public void ongetDataSuccess(ResGameCompareVersion resGameCompareVersion) {
                    GameCompareVersion data1 = resGameCompareVersion.getData();
                    List<CompareVersion> hb = data1.getHb();
                    List<CompareVersion> yx = data1.getYx();

                    // The toast only informs the user; processing continues, both loops do nothing
                    // on empty lists, and loadData still runs.
                    if (hb.isEmpty() && yx.isEmpty()) {
                        ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_update));
                    }

                    for (CompareVersion compareVersion : hb) {
                        // Ids arrive as strings; a null or non-numeric id skips only that entry,
                        // not the whole batch. For example " 42 " becomes 42 and "abc" is skipped.
                        Long pid = parsePid(compareVersion.getId());
                        if (pid == null) {
                            continue;
                        }
                        // The lookup uses pid alone, not type, so an "hb" entry can update a row
                        // of either stored type; only the first match is changed.
                        List<LocalGmaeInfo> localGmaeInfos2 = BaseApplication.db.findAllByWhere(LocalGmaeInfo.class, "pid=" + pid);
                        if (!localGmaeInfos2.isEmpty()) {
                            if (compareVersion.getUpdate() == 1) {
                                LocalGmaeInfo local1 = localGmaeInfos2.get(0);
                                // Rows already at isUpdate 2 are left as they are, so this refresh
                                // does not overwrite their state.
                                if (local1.getIsUpdate() == 2) {
                                    continue;
                                }
                                local1.setVersion(compareVersion.getVersion());
                                local1.setDownloadUrl(compareVersion.getDownloadurl());
                                local1.setIsUpdate(1);
                                // The type is replaced by the server's resource type, so a row can
                                // move between the type=1 and type=2 groups sent on the next call.
                                local1.setType(compareVersion.getResourcetype());
                                BaseApplication.db.update(local1);
                            }
                        }
                    }

                    // Same steps as the loop above, applied to the "yx" entries.
                    for (CompareVersion compareVersion : yx) {
                        Long pid = parsePid(compareVersion.getId());
                        if (pid == null) {
                            continue;
                        }
                        List<LocalGmaeInfo> localGmaeInfos2 = BaseApplication.db.findAllByWhere(LocalGmaeInfo.class, "pid=" + pid);
                        if (!localGmaeInfos2.isEmpty()) {
                            if (compareVersion.getUpdate() == 1) {
                                LocalGmaeInfo local1 = localGmaeInfos2.get(0);
                                if (local1.getIsUpdate() == 2) {
                                    continue;
                                }
                                local1.setVersion(compareVersion.getVersion());
                                local1.setDownloadUrl(compareVersion.getDownloadurl());
                                local1.setIsUpdate(1);
                                local1.setType(compareVersion.getResourcetype());
                                BaseApplication.db.update(local1);
                            }
                        }
                    }
                    // The null check covers a view detached before the response arrives.
                    if (getMvpView() != null) {
                        getMvpView().loadData();
                    }
                }

                @Override
                public void onFinish() {
                    getMvpView().finishRefresh();
                }
            });
            // The request body is the JSON text of {"yx":[...],"hb":[...]}.
            addSubscription(ApiManger.getInstance().getApi().compareVersion(jsonObject.toJSONString()), compareVersionObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Trims the string and converts it to a Long; returns null for null input, for non-numeric
     * text and for numbers outside the long range.
     */
    private static Long parsePid(String pid) {
        if (pid == null) {
            return null;
        }
        try {
            return Long.valueOf(pid.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
