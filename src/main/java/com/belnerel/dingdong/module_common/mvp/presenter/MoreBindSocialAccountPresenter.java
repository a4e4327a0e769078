/*
 * Manages the links between the user's account and outside login accounts. It fetches the current
 * link state for four services and binds or unbinds one at a time. Each method builds a
 * BaseObserver whose callback shows loading (with a message text for bind and unbind) and hides it
 * through dissmissLoading, then hands the request to addSubscription. Bind and unbind report their
 * result through setData with 1 or 0 plus a toast. The presenter does not fetch the list again
 * after either of them.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.MoreBindSocialAccountInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetUserOuterAccountListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetUserOuterAccountListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.UserOuterAccountListData;
import com.belnerel.dingdong.module_common.mvp.view.MoreBindSocialAccountView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

public class MoreBindSocialAccountPresenter extends BasePresenter<MoreBindSocialAccountView> implements MoreBindSocialAccountInterface {
    public MoreBindSocialAccountPresenter(Context context, MoreBindSocialAccountView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void detachView() {
        detachViews();
    }

    /**
     * Fetches the link state for all four services in one request and passes them to the view
     * together.
     */
    @Override
    public void doGetUserOuterAccountList() {
        BaseObserver<ResGetUserOuterAccountListBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResGetUserOuterAccountListBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResGetUserOuterAccountListBean resGetUserOuterAccountListBean) {
                GetUserOuterAccountListBean data = resGetUserOuterAccountListBean.getData();
                // A missing data object shows the server's message as an error toast and ends the
                // callback.
                if (null == data) {
                    ToastUtil.showErrorToast(getContext(), resGetUserOuterAccountListBean.getMessage());
                    return;
                }
                UserOuterAccountListData wechat = data.getWeixin();
                UserOuterAccountListData qq = data.getQq();
                UserOuterAccountListData weibo = data.getWeibo();
                UserOuterAccountListData xiaomi = data.getXiaomi();
                // The view is loaded only when all four entries are present. If any one is null,
                // none are passed on and the server's message is shown instead.
                if (null != wechat && null != qq && null != weibo && null != xiaomi) {
                    getMvpView().loadData(wechat, qq, weibo, xiaomi);
                } else {
                    ToastUtil.showErrorToast(getContext(), resGetUserOuterAccountListBean.getMessage());
                }

            }

            @Override
            public void onFinish() {
                getMvpView().dissmissLoading();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getUserOuterAccountList(), baseObserver);
    }

    /**
     * All five values are forwarded to the server as given. On success the view receives
     * setData(1) and a toast confirming the bind.
     */
    @Override
    public void doUserBindOuterAccount(String openId, String accessToken, String nickName, String avatar, String loginType) {
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading("正在绑定...");
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resBaseBean) {
                getMvpView().setData(1);
                ToastUtil.showToast(getContext(), "绑定成功!您可以使用该账号快捷登录!");
            }

            @Override
            public void onFinish() {
                getMvpView().dissmissLoading();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().doUserBindOuterAccount(openId, accessToken, nickName, avatar, loginType), baseObserver);
    }

    /**
     * Unbinds using the given id and loginType. On success the view receives setData(0), the
     * opposite of the bind call's 1.
     */
    @Override
    public void doUserOuterSysUnBind(String notId, String loginType) {
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading("正在解除绑定...");
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resBaseBean) {
                getMvpView().setData(0);
                ToastUtil.showToast(getContext(), "解绑成功!");

            }

            @Override
            public void onFinish() {
                getMvpView().dissmissLoading();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().doUserOuterSysUnBind(notId, loginType), baseObserver);
    }
}
