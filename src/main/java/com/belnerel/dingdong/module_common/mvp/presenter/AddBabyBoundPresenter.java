/*
 * Checks a key with the server and, when child information comes back, passes it to the view.
 * doAddBabyCheck wraps a callback in a BaseObserver and registers it with the API request through
 * addSubscription. Loading is shown on start and dismissed on finish. detachView passes cleanup to
 * the base class.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.AddBabyBoundInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResAddBabyCheckBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ChildInfo;
import com.belnerel.dingdong.module_common.mvp.view.AddBabyBoundView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

public class AddBabyBoundPresenter extends BasePresenter<AddBabyBoundView>
        implements AddBabyBoundInterface {

    public AddBabyBoundPresenter(Context context, AddBabyBoundView view) {
        super(context, view);
    }

    @Override
    public void doAddBabyCheck(String key) {

        BaseObserver observer = new BaseObserver<>(new RequestCallBack<ResAddBabyCheckBean>() {

            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResAddBabyCheckBean resAddBabyCheckBean) {
                // LoadData is called only for a non-null childInfo. Otherwise the response message
                // is toasted and the view receives nothing.
                ChildInfo beans = resAddBabyCheckBean.getData().getChildInfo();
                if(beans!=null){
                    getMvpView().LoadData(beans);
                }else {
                    ToastUtil.showToast(getContext(),resAddBabyCheckBean.getMessage());
                }
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        });

        // The key is sent unchanged, so any trimming or validation has to happen before this call.
        addSubscription(ApiManger.getInstance().getApi().doAddBabyCheck(key), observer);
    }

    @Override
    public void detachView() {
        detachViews();
    }

}
