/*
 * Loads the message center main page and shows its cells or an error state. doGetMessageMainpage
 * builds a BaseObserver whose callbacks hide the error view and show loading before the request,
 * and hide loading when it finishes. The success handler passes the cell list to the view or, if
 * the list is null, shows the error view and a toast with the server message. detachView hands off
 * to detachViews.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.MessageCategoryInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetMessageMainpageBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetMessageMainpageBean;
import com.belnerel.dingdong.module_common.mvp.view.MessageCategoryView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class MessageCategoryPresenter extends BasePresenter<MessageCategoryView> implements MessageCategoryInterface {

    public MessageCategoryPresenter(Context context, MessageCategoryView messageCategoryView) {
        super(context, messageCategoryView);
    }

    /**
     * 处理请求消息中心首页
     */
    @Override
    public void doGetMessageMainpage() {

        BaseObserver<ResGetMessageMainpageBean> observer = new BaseObserver<>(new RequestCallBack<ResGetMessageMainpageBean>() {

            @Override
            public void onStart() {
                // Clears any earlier error before loading, so a retry starts from a clean state.
                getMvpView().hideErrorView();
                getMvpView().showLoadingView();
            }

            @Override
            public void ongetDataSuccess(ResGetMessageMainpageBean resGetMessageMainpageBean) {
                // getData is used without a null check, so the response needs a data object.
                List<GetMessageMainpageBean.CellBean> cellBeen = resGetMessageMainpageBean.getData().getCell();
                // Only a null cell list counts as a failure; an empty list is still passed to
                // loadData.
                if (cellBeen != null) {
                    getMvpView().loadData(cellBeen);
                } else {
                    getMvpView().showErrorView();
                    ToastUtil.showErrorToast(getContext(), resGetMessageMainpageBean.getMessage());
                }
            }

            @Override
            public void onFinish() {
                getMvpView().hideLoadingView();
            }

            @Override
            public void onError() {
                // Network or request failure takes the error view path; the error toast is only
                // shown on the null-cell success path above.
                getMvpView().showErrorView();
            }
        });

        addSubscription(ApiManger.getInstance().getApi().getMessageMainpage(), observer);

    }

    @Override
    public void detachView() {
        detachViews();
    }
}
