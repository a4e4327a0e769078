/*
 * Submits a new baby's details and shows the returned baby record on the view, with a loading
 * indicator around the request. addBaby wraps a RequestCallBack in a BaseObserver, then hands the
 * API request and that observer to addSubscription. The callback shows loading on start, routes
 * the result on success and dismisses loading on finish. detachView passes cleanup to the base
 * class's detachViews.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.AddBabyBoundCompleteInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResAddBabyBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SysLoginBabylistBean;
import com.belnerel.dingdong.module_common.mvp.view.AddBabyBoundCompleteView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

public class AddBabyBoundCompletePresenter extends BasePresenter<AddBabyBoundCompleteView>
        implements AddBabyBoundCompleteInterface {

    public AddBabyBoundCompletePresenter(Context context, AddBabyBoundCompleteView view) {
        super(context, view);
    }

    @Override
    public void addBaby(String name,String sex,String birth,String type,String parentId) {

        BaseObserver observer = new BaseObserver<>(new RequestCallBack<ResAddBabyBean>() {

            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResAddBabyBean resAddBabyBean) {
                // The view's loadData runs only when the response holds a non-null babyobj. When
                // it is null, the view is not called and the response's own message is toasted
                // instead.
                SysLoginBabylistBean beans = resAddBabyBean.getData().getBabyobj();
                if(beans!=null){
                    getMvpView().loadData(beans);
                }else {
                    ToastUtil.showToast(getContext(),resAddBabyBean.getMessage());
                }
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        });

        // The five arguments go to doAddBaby in the order they arrive, so callers must pass name,
        // sex, birth, type and parentId in that position order.
        addSubscription(ApiManger.getInstance().getApi().doAddBaby(name, sex, birth, type, parentId),
                observer);
    }

    @Override
    public void detachView() {
        detachViews();
    }

}
