/*
 * Adapts an RxJava Observer to RequestCallBack: onSubscribe triggers onStart, onNext sorts the
 * value into success, refusal or error, and the terminal event triggers onFinish.
 */
package com.belnerel.dingdong.module_common.network;

import android.util.Log;

import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 把一次 ApiService 请求的结果分派给 RequestCallBack：
 * 回复的 exeustate.state > 0 为成功，否则为服务器拒绝；没有 exeustate 的回复（ResBaseBean 的
 * isStateOK/getMessage 读不了）与网络、解析错误一样走 onError。onFinish 每次都会调用。
 */
public class BaseObserver<T> implements Observer<T> {

    private static final String TAG = "BaseObserver";

    private final RequestCallBack<T> callBack;

    public BaseObserver(RequestCallBack<T> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSubscribe(Disposable d) {
        callBack.onStart();
    }

    @Override
    public void onNext(T t) {
        // Values that are not ResBaseBean skip the state checks and always count as success.
        if (t instanceof ResBaseBean) {
            ResBaseBean bean = (ResBaseBean) t;
            if (bean.getExeustate() == null) {
                LogUtil.e(TAG, "reply without exeustate: " + t.getClass().getSimpleName());
                // The early returns still reach onFinish through the onComplete that follows.
                callBack.onError();
                return;
            }
            if (!bean.isStateOK()) {
                LogUtil.e(TAG, "request refused: " + bean.getMessage());
                callBack.onErrorAfterSuccess(t);
                return;
            }
        }
        callBack.ongetDataSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e(TAG, "request failed: " + Log.getStackTraceString(e));
        callBack.onError();
        // RxJava delivers either onError or onComplete, never both, so onFinish runs once per
        // request, after the result callback.
        callBack.onFinish();
    }

    @Override
    public void onComplete() {
        callBack.onFinish();
    }
}
