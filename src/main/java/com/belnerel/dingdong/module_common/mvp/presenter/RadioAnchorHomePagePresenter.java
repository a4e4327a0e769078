/*
 * Fetches an anchor's home page, made of the anchor's basic info and album list, and shows it in
 * the home page view. doGetAnchorHomePage registers an observer whose callbacks switch between the
 * loading and error panels and deliver data only when both parts are present. No service binding
 * is held, so detachView only detaches the view.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.RadioAnchorHomePageInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetRadioAnchorHomePageBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetRadioAnchorHomePageBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioAnchorInfo;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioPageAlbumData;
import com.belnerel.dingdong.module_common.mvp.view.RadioAnchorHomePageView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class RadioAnchorHomePagePresenter extends BasePresenter<RadioAnchorHomePageView> implements RadioAnchorHomePageInterface {

    public RadioAnchorHomePagePresenter(Context context, RadioAnchorHomePageView homePageView) {
        super(context, homePageView);
    }


    /**
     * 获取主播主页
     */
    @Override
    public void doGetAnchorHomePage(String anchorId) {
        BaseObserver<ResGetRadioAnchorHomePageBean> observer = new BaseObserver<>(new RequestCallBack<ResGetRadioAnchorHomePageBean>() {

            @Override
            public void onStart() {
                // The loader is shown and any stale error is cleared at the start of each request,
                // so a retry replaces an earlier failure screen.
                getMvpView().showLoadingView();
                getMvpView().hideErrorView();
            }

            @Override
            public void ongetDataSuccess(ResGetRadioAnchorHomePageBean resData) {
                GetRadioAnchorHomePageBean homePageBean = resData.getData();
                RadioAnchorInfo anchorInfo = homePageBean.getBasicinfo();
                List<RadioPageAlbumData> albumList = homePageBean.getAlbumlist();

                // Both the info and the album list must be non-null. An empty album list passes,
                // while a missing one shows the error panel together with the response message.
                if (anchorInfo != null && albumList != null) {
                    getMvpView().loadData(anchorInfo, albumList);
                } else {
                    getMvpView().showErrorView();
                    ToastUtil.showErrorToast(getContext(), resData.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // The loader is hidden without touching the error panel, so an error shown above
                // remains on screen.
                getMvpView().hideLoadingView();
            }

            @Override
            public void onError() {
                // Errors reported through this callback show the same panel as an incomplete
                // response.
                getMvpView().showErrorView();
            }

        });
        addSubscription(ApiManger.getInstance().getApi().getAnchorHomePage(anchorId), observer);
    }

    public void detachView() {
        detachViews();
    }
}
