/*
 * Requests one page of DVD resources for a category and tag and passes it to the list view.
 * doGetCourseDvdResourceList subscribes a callback that updates the load-more state from whether
 * the page is empty and forwards the items. In onFinish it ends the refresh indicator for the same
 * isRefresh mode.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.CourseDvdResourceListInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetCourseDvdResourceListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetCourseDvdResourceListBean;
import com.belnerel.dingdong.module_common.mvp.view.CourseDvdResourceListView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class CourseDvdResourceListPresenter extends BasePresenter<CourseDvdResourceListView> implements CourseDvdResourceListInterface {
    public CourseDvdResourceListPresenter(Context context, CourseDvdResourceListView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void doGetCourseDvdResourceList(String category, String dvdtag, final int pindex, final int pageindex, final boolean isRefresh) {
        BaseObserver<ResGetCourseDvdResourceListBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResGetCourseDvdResourceListBean>() {

            @Override
            public void ongetDataSuccess(ResGetCourseDvdResourceListBean Data) {
                List<GetCourseDvdResourceListBean.DvdlistBean> dvdlistBeans;
                GetCourseDvdResourceListBean data = Data.getData();
                dvdlistBeans = data.getDvdlist();
                // A null list shows the server message as an error toast and skips loadData. An
                // empty list is still delivered.
                if (dvdlistBeans != null) {
                    if (dvdlistBeans.isEmpty()) {
                        if (!isRefresh) {//加载更多，没有数据块
                            getMvpView().setLoadmoreFinished(true);
                        } else {
                            ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_data));
                        }
                    } else {//没有到最底部
                        getMvpView().setLoadmoreFinished(false);
                    }
                    // With isRefresh true and an empty page, the view gets the empty list plus a
                    // toast. With isRefresh false, it gets the empty list after load-more has been
                    // marked finished.
                    getMvpView().loadData(isRefresh, dvdlistBeans, pindex);
                } else {
                    ToastUtil.showErrorToast(getContext(), Data.getMessage());
                }
            }

            @Override
            public void onFinish() {
                getMvpView().finishRefresh(isRefresh);
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getCourseDvdResourceList(category, dvdtag, pageindex), baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
