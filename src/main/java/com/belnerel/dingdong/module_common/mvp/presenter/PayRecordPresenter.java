/*
 * Pages through the user's order list. getOrderList requests one page at the given offset, and
 * isRefresh tells a pull-to-refresh apart from a load-more. That flag decides how an empty page is
 * reported and is passed on to loadData and finishRefresh.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.PayRecordInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetOrderListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetOrderListBean;
import com.belnerel.dingdong.module_common.mvp.view.PayRecordView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class PayRecordPresenter extends BasePresenter<PayRecordView> implements PayRecordInterface {
    public PayRecordPresenter(Context context, PayRecordView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void detachView() {
        detachViews();
    }

    @Override
    public void getOrderList(int offset, final boolean isRefresh) {
        BaseObserver<ResGetOrderListBean> observer = new BaseObserver<>(new RequestCallBack<ResGetOrderListBean>() {
            @Override
            public void ongetDataSuccess(ResGetOrderListBean data) {
                List<GetOrderListBean.OrderlistBean> orderlist = data.getData().getOrderlist();
                // A null list skips loadData entirely; the view only gets finishRefresh.
                if (orderlist != null) {
                    if (orderlist.isEmpty()) {
                        if (!isRefresh) {
                            getMvpView().setLoadmoreFinished(true);
                        } else {
                            ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_data));
                        }
                    } else {
                        getMvpView().setLoadmoreFinished(false);
                    }
                    getMvpView().loadData(isRefresh, orderlist);
                }
            }

            @Override
            public void onFinish() {
                // finishRefresh runs on every outcome and receives isRefresh, so the view can stop
                // the matching refresh or load-more indicator.
                getMvpView().finishRefresh(isRefresh);
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getOrderList(offset), observer);
    }
}
