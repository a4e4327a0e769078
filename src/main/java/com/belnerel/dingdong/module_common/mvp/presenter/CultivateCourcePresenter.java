/*
 * Requests a page of teaching videos and passes the video list to the view. doGetDateList writes
 * the filters into the inherited map field and builds the request from that map. It subscribes a
 * callback that delivers a non-null list and ends the refresh indicator.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.CultivateCourceInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.CultivateCourceBean;
import com.belnerel.dingdong.module_common.mvp.view.CultivateCourceView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class CultivateCourcePresenter extends BasePresenter<CultivateCourceView> implements CultivateCourceInterface {
    public CultivateCourcePresenter(Context context, CultivateCourceView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void detachView() {
        detachViews();
    }

    @Override
    public void doGetDateList(String category, String filter, int pageIndex) {
        // The same three keys are overwritten on every call, so the map holds only the latest
        // category, filter and page index under them.
        map.put("category", category);
        map.put("filter", filter);
        // The page index is sent as text, so page 3 becomes "3".
        map.put("pageindex", pageIndex + "");
        Subscription(ApiManger.getInstance().getApi().getTeachingVideoList(map))
                .subscribe(new BaseObserver<>(new RequestCallBack<CultivateCourceBean>() {
                    @Override
                    public void onFinish() {
                        // finishRefresh takes no refresh flag here, unlike the other list
                        // presenters.
                        getMvpView().finishRefresh();
                    }

                    @Override
                    public void ongetDataSuccess(CultivateCourceBean cultivateCourceBean) {
                        List<CultivateCourceBean.CultivateCourceDataBean.VideolistBean> videolistBeans;
                        CultivateCourceBean.CultivateCourceDataBean data = cultivateCourceBean.getData();
                        videolistBeans = data.getVideolist();
                        // There is no empty-page or load-more handling here. An empty list goes to
                        // loadListDataSuccess as it is, and only a null list turns into an error
                        // toast with the server message.
                        if (videolistBeans != null) {
                            getMvpView().loadListDataSuccess(videolistBeans);
                        } else {
                            ToastUtil.showErrorToast(getContext(), cultivateCourceBean.getMessage());
                        }
                    }
                }));
    }

}
