/*
 * Base fragment that puts each subclass layout inside a shared frame with loading and error
 * overlays, and calls initDatas only once the view exists and the fragment is visible to the user.
 * onCreate builds the presenter through createPresenter. onViewCreated attaches the presenter,
 * fills the frame, runs initViews, initRx and initListeners in that order, then marks the view
 * created and tries lazyLoad. setUserVisibleHint also tries lazyLoad, so whichever of the two
 * arrives second starts the load. onDestroyView detaches the presenter and clears isLoad, so a
 * recreated view loads again.
 */
package com.belnerel.dingdong.module_common.mvp.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.belnerel.dingdong.module_common.R;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * 用法：继承此BaseFragment
 */

public abstract class NewLazyLoadOneBaseFragment<V extends NewBaseView, T extends NewBasePresenter<V>> extends RxFragment {

    private boolean isViewCreated = false;//界面是否已创建完成
    private boolean isUIVisible = false;//是否已被用户可见

    /**
     * Set once initDatas has run and reset in onDestroyView, so initDatas runs at most once per
     * created view.
     */
    private boolean isLoad = false;
    /**
     * May be null when createPresenter returns null; attach and detach are both skipped in that
     * case.
     */
    protected T mPresenter;

    protected View mRootView;
    public Context mContext;

    private RelativeLayout rlErrorView;
    private RelativeLayout rlLoading;
    private Button btnRefresh;
    private ViewGroup childContainer;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            // Covers a view that was created while hidden: the load waits for this call.
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * Loads only when both flags are set. After a load it clears both, so later visibility changes
     * do nothing until onViewCreated sets isViewCreated again.
     */
    private void lazyLoad() {
        //这里进行双重标记判断,保证数据加载一次
        if (isViewCreated && isUIVisible) {
            if (!isLoad) {
                initDatas();
                isLoad = true;
            }
            //数据加载完毕,恢复标记,防止重复加载
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mPresenter = createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the shared frame, not the subclass layout; prepareView adds the subclass layout
        // into bf_child_container later.
        mRootView = inflater.inflate(R.layout.activity_base, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null != mPresenter) {
            // The unchecked cast relies on the subclass implementing V itself.
            mPresenter.attachView((V) this);
        }
        // Must run before initViews so subclasses can reach their own views through findView.
        prepareView();
        initViews();
        initRx();
        initListeners();
        isViewCreated = true;
        lazyLoad();
    }

    protected void prepareView() {
        childContainer = findView(R.id.bf_child_container);
        LayoutInflater.from(getContext()).inflate(setLayoutId(), childContainer, true);
        rlErrorView = findView(R.id.error_layout);
        rlLoading = findView(R.id.loading_layout);
        btnRefresh = findView(R.id.btn_refresh);
        // The retry button hides the error overlay, shows loading and calls requestData, which
        // does nothing unless a subclass overrides it.
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidErrorView();
                showLoadView();
                requestData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mPresenter) {
            mPresenter.detachView();
        }
        isLoad = false;
    }

    /**
     * Casts to whatever type the caller expects, so a wrong type fails at the caller's assignment.
     * If mRootView is still null, the exception is printed and null is returned.
     */
    public final <E extends View> E findView(int id) {
        try {
            return (E) mRootView.findViewById(id);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    protected abstract T createPresenter();

    protected void initRx() {

    }

    protected abstract void initViews();

    protected abstract void initDatas();

    protected void requestData() {

    }

    protected abstract void initListeners();

    protected abstract  int setLayoutId();

    /**
     * These overlay helpers use views found in prepareView and throw a NullPointerException if
     * called before it has run.
     */
    protected void showErrorView() {
        if (rlErrorView.getVisibility() != View.VISIBLE) {
            rlErrorView.setVisibility(View.VISIBLE);
        }
    }

    private void hidErrorView() {
        if (rlErrorView.getVisibility() != View.GONE) {
            rlErrorView.setVisibility(View.GONE);
        }
    }

    protected void showLoadView() {
        if (rlLoading.getVisibility() != View.VISIBLE) {
            rlLoading.setVisibility(View.VISIBLE);
        }
    }

    protected void hidLoadView() {
        if (rlLoading.getVisibility() != View.GONE) {
            rlLoading.setVisibility(View.GONE);
        }
    }
}
