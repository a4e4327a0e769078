/*
 * Base class for request callbacks: only success must be implemented, and the other hooks default
 * to doing nothing or showing a toast.
 */
package com.belnerel.dingdong.module_common.network;

import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

/**
 * 请求回调，由 BaseObserver 调用：
 * onStart → ongetDataSuccess（exeustate.state > 0）或 onErrorAfterSuccess（服务器拒绝）
 * 或 onError（网络、解析失败，或回复没有 exeustate）→ onFinish（每次都会调用）
 */
public abstract class RequestCallBack<T> {

    /**
     * 服务器返回成功（state > 0）
     */
    public abstract void ongetDataSuccess(T t);

    /**
     * 请求发出前，在订阅时调用
     */
    public void onStart() {

    }

    /**
     * 请求结束，成功失败都会调用，且在其他回调之后
     */
    public void onFinish() {

    }

    /**
     * 网络或解析失败，默认提示网络异常
     */
    public void onError() {
        // Subclasses that override this and still want the toast must call super.
        ToastUtil.showToast(BaseApplication.getInstance(), "网络异常,请稍后再试");
    }

    /**
     * 服务器收到请求但返回失败（state <= 0），默认提示服务器的 msg
     */
    protected void onErrorAfterSuccess(T t) {
        // Results that are not ResBaseBean get no default message, since only that type carries
        // one.
        if (t instanceof ResBaseBean) {
            ToastUtil.showErrorToast(BaseApplication.getInstance(), ((ResBaseBean) t).getMessage());
        }
    }
}
