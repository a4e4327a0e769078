/*
 * Loads one page of the user's online-class play history and feeds it to a paged list view. The
 * isRefresh flag tells the view whether to replace or append, decides how an empty page is
 * reported, and is passed back when the refresh or load-more indicator is stopped.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.ClassOnlineVideoRecordInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetOnlineClassPlayHistoryBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.VideolistBean;
import com.belnerel.dingdong.module_common.mvp.view.ClassOnlineVideoRecordView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class ClassOnlineVideoRecordPresenter extends BasePresenter<ClassOnlineVideoRecordView> implements ClassOnlineVideoRecordInterface {

    public ClassOnlineVideoRecordPresenter(Context context, ClassOnlineVideoRecordView view) {
        super(context, view);
    }

    /**
     * 课程在线获取播放记录
     *
     * @param pageindex  页码
     */
    @Override
    public void doGetOnlineClassPlayHistory(int pageindex, final boolean isRefresh) {
        BaseObserver<ResGetOnlineClassPlayHistoryBean> observer = new BaseObserver<>(
                new RequestCallBack<ResGetOnlineClassPlayHistoryBean>() {

                    @Override
                    public void ongetDataSuccess(ResGetOnlineClassPlayHistoryBean resgetOnlineClassPlayHistoryBean) {
                        // Only the list is null-checked, so getData() must be non-null. A null
                        // list counts as a failed response and shows the server message without
                        // calling loadData.
                        List<VideolistBean> videolist = resgetOnlineClassPlayHistoryBean.getData().getVideolist();
                        if (videolist != null) {
                            // An empty first page only shows the empty-data toast and leaves the
                            // load-more state alone. An empty later page marks load-more as
                            // finished; for example, pageindex 3 returning an empty list stops
                            // further paging, while any non-empty page turns paging back on.
                            if (videolist.isEmpty()) {
                                if (isRefresh) {
                                    ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_data));
                                } else {
                                    getMvpView().setLoadmoreFinished(true);
                                }
                            } else {
                                getMvpView().setLoadmoreFinished(false);
                            }
                            // Any non-null list is passed on, even an empty one, so an empty
                            // refresh clears the view's list.
                            getMvpView().loadData(isRefresh, videolist);
                        } else {
                            ToastUtil.showErrorToast(getContext(), resgetOnlineClassPlayHistoryBean.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // isRefresh is passed back so the view stops the refresh or the load-more
                        // indicator, whichever this request started.
                        getMvpView().finishRefresh(isRefresh);
                    }
                });
        addSubscription(ApiManger.getInstance().getApi().getOnlineClassPlayHistory(pageindex), observer);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
