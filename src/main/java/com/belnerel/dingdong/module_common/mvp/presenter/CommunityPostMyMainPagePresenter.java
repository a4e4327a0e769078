/*
 * Loads one page of the topics on a user's own community main page and passes them to a paged list
 * view. isRefresh chooses between replacing and appending, decides how an empty page is reported,
 * and selects which indicator is stopped when the request ends.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.CommunityPostMyMainPageInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetMyMainPageBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TopicData;
import com.belnerel.dingdong.module_common.mvp.view.CommunityPostMyMainPageView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class CommunityPostMyMainPagePresenter extends BasePresenter<CommunityPostMyMainPageView> implements CommunityPostMyMainPageInterface {

    public CommunityPostMyMainPagePresenter(Context context, CommunityPostMyMainPageView view) {
        super(context, view);
    }

    @Override
    public void doGetMyMainPage(String userid, int page, final boolean isRefresh) {
        BaseObserver<ResGetMyMainPageBean> observer = new BaseObserver<>(
                new RequestCallBack<ResGetMyMainPageBean>() {

                    @Override
                    public void ongetDataSuccess(ResGetMyMainPageBean resgetMyMainPageBean) {
                        // getData() is used without a check, so it must be non-null.
                        List<TopicData> topiclist = resgetMyMainPageBean.getData().getTopiclist();
                        // A null topic list shows the server message and skips loadData, so the
                        // view keeps whatever list it already shows.
                        if (topiclist != null) {
                            // An empty refresh page shows the empty-data toast. An empty later
                            // page ends load-more; for example, page 5 returning no topics stops
                            // further paging, while any non-empty page re-enables it.
                            if (topiclist.isEmpty()) {
                                if (isRefresh) {
                                    ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_data));
                                } else {
                                    getMvpView().setLoadmoreFinished(true);
                                }
                            } else {
                                getMvpView().setLoadmoreFinished(false);
                            }
                            // Any non-null list reaches the view, so an empty refresh clears what
                            // was shown.
                            getMvpView().loadData(isRefresh, topiclist);
                        } else {
                            ToastUtil.showErrorToast(getContext(), resgetMyMainPageBean.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // isRefresh is passed back so the view stops whichever indicator this
                        // request started.
                        getMvpView().finishRefresh(isRefresh);
                    }
                });
        addSubscription(ApiManger.getInstance().getApi().getMyCommunityMainPage(userid, page), observer);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
