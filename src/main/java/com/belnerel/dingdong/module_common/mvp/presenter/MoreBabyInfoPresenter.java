/*
 * Saves edited baby information with one request. saveBabyData sends the baby id and a data
 * string, shows loading in onStart and hides it in onFinish. On success it shows a toast and asks
 * the view to reload.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.MoreBabyInfoInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.view.MoreBabyInfoView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

public class MoreBabyInfoPresenter extends BasePresenter<MoreBabyInfoView> implements MoreBabyInfoInterface{
    public MoreBabyInfoPresenter(Context context, MoreBabyInfoView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void detachView() {
        detachViews();
    }

    /**
     * babydata is forwarded to the API unchanged, so its format is set by whoever calls this. The
     * toast and loadData follow only a successful response.
     */
    @Override
    public void saveBabyData(String babyid, String babydata) {
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resBaseBean) {
                ToastUtil.showToast(getContext(),"修改成功");
                getMvpView().loadData();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().saveBabyData(babyid, babydata),baseObserver);
    }
}
