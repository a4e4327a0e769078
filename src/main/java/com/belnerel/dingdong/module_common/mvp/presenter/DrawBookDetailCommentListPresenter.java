/*
 * Loads paged comments for one picture book and tells the view whether more pages remain.
 * doGetPictureBookCommentList sends the book id as a string together with the page number. The
 * callback captures the isRefresh flag, which is passed on to the view with the results and
 * decides how an empty page is reported. onFinish ends the matching refresh or load-more state,
 * and detachView releases the view through detachViews.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.DrawBookDetailCommentListInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetPictureBookCommentListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookCommentData;
import com.belnerel.dingdong.module_common.mvp.view.DrawBookDetailCommentListView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class DrawBookDetailCommentListPresenter extends BasePresenter<DrawBookDetailCommentListView> implements DrawBookDetailCommentListInterface {
    public DrawBookDetailCommentListPresenter(Context context, DrawBookDetailCommentListView mvpView) {
        super(context, mvpView);
    }
    @Override
    public void doGetPictureBookCommentList(int pictureBookId,int page, boolean isRefresh) {
        BaseObserver<ResGetPictureBookCommentListBean> getPictureBookCommentListBeanBaseObserver = new BaseObserver<>(new RequestCallBack<ResGetPictureBookCommentListBean>() {
            @Override
            public void ongetDataSuccess(ResGetPictureBookCommentListBean bookCommentListBean) {
                List<DrawBookCommentData> data = bookCommentListBean.getData().getDrawbookcommentlist();
                if (data!=null){
                    // A non-empty page reopens load-more. An empty page while loading more marks
                    // the end of the list. An empty page on refresh only shows an empty-data toast
                    // and leaves the load-more flag unchanged.
                    if (!data.isEmpty()){
                        getMvpView().setLoadmoreFinished(false);
                    }else {
                        if (!isRefresh){
                            getMvpView().setLoadmoreFinished(true);
                        }else {
                            ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_data));
                        }
                    }
                    // This is called for empty pages as well, with isRefresh passed so the view
                    // decides between replacing and appending.
                    getMvpView().loadData(isRefresh,data);
                }else{
                    // A null list is treated as a failure: only the server message is shown and
                    // loadData is not called.
                    ToastUtil.showErrorToast(getContext(),bookCommentListBean.getMessage());
                }
            }

            @Override
            public void onFinish() {
                getMvpView().finishRefresh(isRefresh);
            }
        });
        // The id is sent as its decimal string, so 7 becomes "7".
        addSubscription(ApiManger.getInstance().getApi().getPictureBookCommentList(String.valueOf(pictureBookId),page), getPictureBookCommentListBeanBaseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
