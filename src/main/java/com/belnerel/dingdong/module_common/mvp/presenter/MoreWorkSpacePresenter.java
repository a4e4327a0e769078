/*
 * Runs two model requests for a view that reports data, errors and request completion: loading the
 * parent workspace list and logging in by phone number. Each public method first reads the current
 * view into mView, and returns without any request or callback if the view or mModel is missing.
 * It then passes a RequestCallBack to mModel. On login success the token, the chief baby and the
 * user profile are written to preferences through BaseApplication.spUtil. Push binding runs when
 * PUSH_APPID meta-data is present, and only after all of that is the view told about success.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.base.NewBasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetPersonalWorkspaceBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResSysLogin;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginBabylistBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginDataBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginUserprofileBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginValidityBean;
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.belnerel.dingdong.module_common.network.ApiRequest;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.HtUtils;
import com.belnerel.dingdong.module_common.utils.LogUtil;

import java.util.List;

public class MoreWorkSpacePresenter extends NewBasePresenter<HaveErrorAndFinishView> {

    /**
     * View captured at the start of each request, so callbacks report to whichever view was
     * attached when the request was sent.
     */
    private HaveErrorAndFinishView mView;

    public MoreWorkSpacePresenter(Context mContext) {
        super(mContext);
    }


    /**
     * 家长工作台列表
     */
    public void getPersonalWorkspace() {
        mView = getView();
        // An early return sends no request, so the view gets no finishRequest either; callers must
        // not wait for it in that case.
        if (mView == null || mModel == null) {
            return;
        }
        mModel.getPersonalWorkspace(mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object data) {
                // The model is expected to deliver a ResGetPersonalWorkspaceBean here. Only its
                // inner data reaches the view, tagged "getPersonalWorkspace" so a view serving
                // several requests can tell results apart.
                ResGetPersonalWorkspaceBean bean = (ResGetPersonalWorkspaceBean) data;
                mView.getDataSuccess(bean.getData(), "getPersonalWorkspace");
            }

            @Override
            public void onError() {
                mView.onShowError();
            }

            @Override
            public void onFinish() {
                // Called as the request ends, so the view can drop its loading state whatever the
                // outcome.
                mView.finishRequest();
            }

        });

    }


    /**
     * Logs in with the given phone number and, on success, stores the session in preferences
     * before notifying the view under the tag "mobilelogin".
     */
    public void doMobileLogin(final String phone) {
        mView = getView();
        if (mView == null || mModel == null) {
            return;
        }
        mModel.doMobileLogin(phone, mContext, new RequestCallBack() {

            @Override
            public void ongetDataSuccess(Object data) {
                ResSysLogin resSysLogin = (ResSysLogin) data;
                SysLoginDataBean dataBean = resSysLogin.getData();
                // When the response has no data bean nothing is stored and getDataSuccess is not
                // called; only onFinish reaches the view.
                if (dataBean != null) {
                    SysLoginUserprofileBean userprofile = dataBean.getUserprofile();
                    SysLoginValidityBean validity = dataBean.getValidity();
                    List<SysLoginBabylistBean> babylist = dataBean.getBabylist();
                    // The baby list is handed over exactly as returned, before the null and empty
                    // checks below.
                    BaseApplication.saveBabyList(babylist);

                    if (validity != null) {
                        /**
                         * 保存token和是否已设置密码
                         */
                        BaseApplication.spUtil.setStrPreference(mContext, "token", validity.getToken());
                        BaseApplication.spUtil.setStrPreference(mContext, "haspwd", validity.getHaspwd());
                    }
                    if (babylist != null && !babylist.isEmpty()) {
                        for (int i = 0; i < babylist.size(); i++) {
                            String chief = babylist.get(i).getChief();
                            // Every baby whose chief is "1" overwrites the same keys, so with two
                            // chief entries the later one wins. getChief() must be non-null for
                            // this equals call.
                            if (chief.equals("1")) {
                                BaseApplication.spUtil.setStrPreference(mContext, "babyid", babylist.get(i).getBabyid());
                                BaseApplication.spUtil.setStrPreference(mContext, "babyname", babylist.get(i).getBabyname());
                                BaseApplication.spUtil.setStrPreference(mContext, "sex", babylist.get(i).getSex());
                                BaseApplication.spUtil.setStrPreference(mContext, "birthday", babylist.get(i).getBirthday());
                                BaseApplication.spUtil.setStrPreference(mContext, "userChengwei", babylist.get(i).getTitle());
                                BaseApplication.spUtil.setStrPreference(mContext, "babyAvatar", babylist.get(i).getBabyavatar());
                                BaseApplication.spUtil.setStrPreference(mContext, "babyage", babylist.get(i).getBabyage());
                                // agecode is the one baby field stored as an int rather than a
                                // string.
                                BaseApplication.spUtil.setIntPreference(mContext, "agecode", babylist.get(i).getAgecode());
                            }
                        }
                    }

                    try {
                        final ApplicationInfo appInfo = mContext.getPackageManager()
                                .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
                        // PUSH_APPID comes from the application's manifest meta-data. Binding uses
                        // the clientid stored in preferences, which must already have been saved
                        // under "clientid".
                        String appid = appInfo.metaData.getString("PUSH_APPID");
                        LogUtil.e("MobileLoginPresenter", "PUSH_APPID:" + appid);
                        if (!HtUtils.isEmpty(appid)) {
                            LogUtil.d("MobileLoginPresenter", "绑定推送");
                            String clientid = BaseApplication.spUtil.getStrPreferenceByParamName(mContext, "clientid");
                            ApiRequest.pushBindingForAppId(appid, clientid);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }


                    // Success is reported only when a profile is present. With data but no
                    // profile, the token and baby data are saved but the view never gets
                    // getDataSuccess.
                    if (userprofile != null) {
                        BaseApplication.spUtil.setStrPreference(mContext, "userid", userprofile.getUserid());
                        BaseApplication.spUtil.setStrPreference(mContext, "userPhone", userprofile.getPhone());
                        BaseApplication.spUtil.setStrPreference(mContext, "userName", userprofile.getNickname());
                        BaseApplication.spUtil.setStrPreference(mContext, "userImage", userprofile.getAvatar());
                        BaseApplication.spUtil.setStrPreference(mContext, "complete", userprofile.getComplete());
                        BaseApplication.spUtil.setStrPreference(mContext, "userlevel", userprofile.getUserlevel());
                        BaseApplication.spUtil.setStrPreference(mContext, "groupid", userprofile.getGroupid());
                        // isvip is stored as a boolean that is true only for the exact string "1";
                        // any other value, including null, gives false.
                        BaseApplication.spUtil.setBoolPreference(mContext, "isvip", "1".equals(userprofile.getIsvip()));
                        // The whole ResSysLogin is passed to the view, not just the data bean.
                        mView.getDataSuccess(data, "mobilelogin");
                    }
                }
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }

        });

    }



}
