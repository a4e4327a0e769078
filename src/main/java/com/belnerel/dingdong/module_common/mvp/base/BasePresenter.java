/*
 * Subclasses send requests through Subscription or addSubscription so each subscription lands in
 * one CompositeDisposable. The view reference is the other shared state, and isViewAttached turns
 * false once detachViews has run.
 */
package com.belnerel.dingdong.module_common.mvp.base;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter 基类：持有 Context 与视图，请求在 io 线程执行、结果回到主线程。
 * detachViews 取消所有未完成的请求并放开视图，之后不会再有回调到达视图。
 */
public abstract class BasePresenter<V extends MvpView> {

    private final Context mContext;
    /**
     * Not final, because detachViews sets it to null; getMvpView can then return null.
     */
    private V mMvpView;

    /**
     * 所有经 addSubscription / Subscription 发出的请求，detachViews 时一并取消
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * 请求参数表，子类每次请求前覆盖其中的键再交给 ApiService
     */
    protected Map<String, String> map = new HashMap<>();

    public BasePresenter(Context mContext, V mMvpView) {
        this.mContext = mContext;
        this.mMvpView = mMvpView;
    }

    public V getMvpView() {
        return mMvpView;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isViewAttached() {
        return mMvpView != null;
    }

    /**
     * 在 io 线程订阅、主线程回调
     */
    public void addSubscription(Observable observable, Observer observer) {
        Subscription(observable).subscribe(observer);
    }

    /**
     * 返回已切好线程的 Observable，由调用方自行 subscribe；订阅同样在 detachViews 时取消
     */
    protected <T> Observable<T> Subscription(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Added only when subscribe actually happens, so an Observable that is
                        // built but never subscribed is not tracked.
                        mCompositeDisposable.add(disposable);
                    }
                });
    }

    /**
     * 取消未完成的请求并放开视图
     */
    public void detachViews() {
        // clear disposes every tracked request but leaves the container usable, so new requests
        // can still be added afterwards.
        mCompositeDisposable.clear();
        mMvpView = null;
    }

    /**
     * Left to subclasses; this class never calls it.
     */
    public abstract void detachView();
}
