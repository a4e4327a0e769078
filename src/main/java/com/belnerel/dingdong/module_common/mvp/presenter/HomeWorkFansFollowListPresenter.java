/*
 * Backs a paged fan and follower list screen and the actions started from it. Those actions are
 * deleting a fan, loading a homework's receivers, and assigning a homework to chosen targets or to
 * parents. Every method wraps view callbacks in a BaseObserver and passes the matching API
 * observable to addSubscription. Results arrive through ongetDataSuccess and cleanup happens in
 * onFinish. The list load uses the page contents to decide whether more pages remain, and tells
 * the view through setLoadmoreFinished before handing over the rows. Both assignment calls forward
 * an action URL to the view only when it is non-empty.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.HomeWorkFansFollowListInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetHomeWorkFansFollowListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetHomeWorkReceiverListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResHomeworkAssignBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetHomeWorkFansFollowListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeWorkFansFollowListItemData;
import com.belnerel.dingdong.module_common.mvp.view.HomeWorkFansFollowListView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class HomeWorkFansFollowListPresenter extends BasePresenter<HomeWorkFansFollowListView> implements HomeWorkFansFollowListInterface {

    public HomeWorkFansFollowListPresenter(Context mContext, HomeWorkFansFollowListView baseView) {
        super(mContext, baseView);
    }

    @Override
    public void doGetHomeWorkFansFollowList(int pageIndex, int pagesize, final boolean isrefresh) {
        BaseObserver<ResGetHomeWorkFansFollowListBean> observer = new BaseObserver<ResGetHomeWorkFansFollowListBean>(new RequestCallBack<ResGetHomeWorkFansFollowListBean>() {
            @Override
            public void ongetDataSuccess(ResGetHomeWorkFansFollowListBean o) {
                GetHomeWorkFansFollowListBean data = o.getData();
                List<HomeWorkFansFollowListItemData> homeworkfansfollowlist =data.getHomeworkfansfollowlist();
                // A null list is treated as a failed fetch: the server message is shown as an
                // error toast, and loadData is not called.
                if (homeworkfansfollowlist == null) {
                    //上一次提交获取到的数据为空
                    ToastUtil.showErrorToast(getContext(), o.getMessage());
                } else {
                    // With an empty page on load-more (isrefresh false), the list is marked fully
                    // loaded. An empty page on refresh shows the empty_data toast and leaves the
                    // load-more flag as it was. Any non-empty page resets the flag to false.
                    // Example: a third page that returns 0 rows with isrefresh false calls
                    // setLoadmoreFinished(true).
                    if (homeworkfansfollowlist.isEmpty()) {
                        if (!isrefresh) {
                            //不是刷新,是加载更多,表示请求到新的数据为空,已加载所有数据
                            getMvpView().setLoadmoreFinished(true);
                        } else {
                            ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_data));
                        }
                    } else {
                        //请求到新的数据不为空，表示还没有加载完
                        getMvpView().setLoadmoreFinished(false);
                    }
                    // Runs for both empty and non-empty lists, so a refresh that returns 0 rows
                    // still hands the view an empty list and the total info.
                    getMvpView().loadData(isrefresh, homeworkfansfollowlist, data.getTotalinfo());
                }

            }

            @Override
            public void onFinish() {
                // Ends the refresh or load-more indicator, whichever isrefresh selects.
                getMvpView().finishRefresh(isrefresh);
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getHomeWorkFansFollowList(pageIndex, pagesize), observer);
    }

    @Override
    public void doDeleteFans(String mineid, String targetid) {
        BaseObserver<ResBaseBean> observer = new BaseObserver<ResBaseBean>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoadingDialog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean o) {
                getMvpView().doDeleteSuccess();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoadingDialog();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().deleteFans(mineid, targetid), observer);
    }

    @Override
    public void doGetHomeWorkReceiverList(int homeworkid) {
        BaseObserver<ResGetHomeWorkReceiverListBean> observer = new BaseObserver<ResGetHomeWorkReceiverListBean>(new RequestCallBack<ResGetHomeWorkReceiverListBean>() {
            @Override
            public void onStart() {
                getMvpView().hideErrorView();
                getMvpView().showLoadView();
            }

            @Override
            public void ongetDataSuccess(ResGetHomeWorkReceiverListBean o) {
                getMvpView().loadReceiverData(o.getData());
            }

            @Override
            public void onFinish() {
                getMvpView().hideLoadView();
            }

            @Override
            public void onError() {
                getMvpView().showErrorView();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getHomeWorkReceiverList(homeworkid), observer);
    }

    @Override
    public void doAssignToSome(String homeworkId, String targetids, String remark) {
        BaseObserver<ResHomeworkAssignBean> observer = new BaseObserver<ResHomeworkAssignBean>(new RequestCallBack<ResHomeworkAssignBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoadingDialog("正在发布...");
            }

            @Override
            public void ongetDataSuccess(ResHomeworkAssignBean o) {
                String actionurl = o.getData().getActionurl();
                // When the reply carries an empty action URL, the callback returns without calling
                // the view.
                if (AsStrUtils.isEmpty(actionurl)) {
                    return;
                }
                getMvpView().loadAssignData(actionurl);
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoadingDialog();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().assignToSome(homeworkId, targetids, remark), observer);
    }

    @Override
    public void doAssignToParent(String homeworkId, String parentIds) {
        BaseObserver<ResHomeworkAssignBean> observer = new BaseObserver<ResHomeworkAssignBean>(new RequestCallBack<ResHomeworkAssignBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoadingDialog("正在发布...");
            }

            @Override
            public void ongetDataSuccess(ResHomeworkAssignBean o) {
                String actionurl = o.getData().getActionurl();
                // An empty action URL again ends the callback without calling loadAssignData.
                if (AsStrUtils.isEmpty(actionurl)) {
                    return;
                }
                getMvpView().loadAssignData(actionurl);
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoadingDialog();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().homework_AssignToParent(homeworkId, parentIds), observer);
    }


    @Override
    public void detachView() {
        detachViews();
    }

}
