/*
 * Requests one page of videos and hands the list to the view. getZeroPlanVideoList writes its
 * paging and filter values into the map field inherited from BasePresenter, passes that map to the
 * API, and subscribes a BaseObserver whose callbacks feed the view.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.ZeroPlanInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ZeroPlanBean;
import com.belnerel.dingdong.module_common.mvp.view.ZeroPlanView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

import java.util.List;

/**
 * 零计划视频列表
 */

public class ZeroPlanPresenter extends BasePresenter<ZeroPlanView> implements ZeroPlanInterface {

    public ZeroPlanPresenter(Context mContext, ZeroPlanView iview) {
        super(mContext, iview);
    }

    @Override
    public void detachView() {
        detachViews();
    }

    @Override
    public void getZeroPlanVideoList(int fresh, String banka, String applygroup) {
        // Values become strings by concatenation, so fresh 2 is sent as "2", and a null banka or
        // applygroup is sent as the text "null". Because map is a field, these three keys
        // overwrite their earlier values on each call.
        map.put("pageindex", "" + fresh);
        map.put("banka", "" + banka);
        map.put("applygroup", "" + applygroup);
        Subscription(ApiManger.getInstance().getApi().getZeroPlanVideoList(map))
                .subscribe(new BaseObserver<ZeroPlanBean>(new RequestCallBack<ZeroPlanBean>() {
                    @Override
                    public void ongetDataSuccess(ZeroPlanBean bean) {
                        List<ZeroPlanBean.ZeroPlanData.VideolistBean> listData = bean.getData().getVideolist();
                        // A null video list is skipped, leaving the view's current items
                        // untouched; an empty list is still passed on.
                        if (listData != null) {
                            getMvpView().loadListDataSuccess(listData);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // No onStart is overridden, so no loading indicator is shown; onFinish
                        // only ends the refresh animation.
                        getMvpView().finishRefresh();
                    }
                }));
    }
}
