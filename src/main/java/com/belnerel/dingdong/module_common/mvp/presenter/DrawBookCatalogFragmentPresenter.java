/*
 * Loads one page of picture-book catalog types for a fragment. doGetDrawBookCatalog passes page
 * and type to the getDrawBookCatalog API through addSubscription. On success the booktypelist goes
 * to the view, or the server message is shown as an error toast when that list is null. Each view
 * call is guarded by isViewAttached, and detachView releases the view through detachViews.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.DrawBookCatalogFragmentInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetDrawBookCatalogBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookTypeListData;
import com.belnerel.dingdong.module_common.mvp.view.DrawBookCatalogFragmentView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class DrawBookCatalogFragmentPresenter extends BasePresenter<DrawBookCatalogFragmentView> implements DrawBookCatalogFragmentInterface {
    public DrawBookCatalogFragmentPresenter(Context context, DrawBookCatalogFragmentView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void doGetDrawBookCatalog(String page, String type) {
        BaseObserver<ResGetDrawBookCatalogBean> catalogBeanBaseObserver = new BaseObserver<>(new RequestCallBack<ResGetDrawBookCatalogBean>() {
            @Override
            public void ongetDataSuccess(ResGetDrawBookCatalogBean resGetDrawBookCatalogBean) {
                List<DrawBookTypeListData> data = resGetDrawBookCatalogBean.getData().getBooktypelist();
                // A null list is treated as a failure and reported with the server's message; an
                // empty but non-null list is still passed to loadData.
                if (data!=null){
                    if (isViewAttached()){
                        getMvpView().loadData(data);
                    }
                }else {
                    ToastUtil.showErrorToast(getContext(),resGetDrawBookCatalogBean.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // The refresh is ended here rather than in the success branch, so it also ends
                // when the list was null.
                if (isViewAttached()){
                    getMvpView().finishRefresh();
                }
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getDrawBookCatalog(page,type),catalogBeanBaseObserver);
    }


    @Override
    public void detachView() {
        detachViews();
    }
}
