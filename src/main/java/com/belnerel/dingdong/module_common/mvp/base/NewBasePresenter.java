/*
 * Base presenter that keeps the context, a request model and the current view. Subclasses send
 * requests through mModel and reach the view through getView, which returns null before attachView
 * and after detachView.
 */
package com.belnerel.dingdong.module_common.mvp.base;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.model.IRequestModel;
import com.belnerel.dingdong.module_common.mvp.model.RequestModel;

/**
 * 新版 Presenter：请求交给 mModel 执行，结果经 RequestCallBack 回来后由子类转给视图。
 * 视图在 attachView 与 detachView 之间可由 getView 取得，其余时间为 null。
 */
public class NewBasePresenter<V extends NewBaseView> {

    protected Context mContext;

    protected IRequestModel mModel;

    private V mView;

    public NewBasePresenter(Context context) {
        this.mContext = context;
        // Each presenter creates its own RequestModel instance.
        this.mModel = new RequestModel();
    }

    public V getView() {
        return mView;
    }

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        // After this, getView returns null, so any result callback that arrives late must check
        // getView before using the view.
        this.mView = null;
    }
}
