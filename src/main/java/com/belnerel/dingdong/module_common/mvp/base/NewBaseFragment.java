/*
 * Setup is split over three callbacks. onCreate makes and attaches the presenter before any view
 * exists, onCreateView inflates the shared frame into mRootView, and onViewCreated fills the frame
 * and runs the init hooks. findView reads from mRootView, so prepareView and every later lookup
 * depend on onCreateView having run. The error, loading and refresh handling works as in
 * NewBaseActivity.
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
 * 用法：继承此 Fragment。与 NewLazyLoadOneBaseFragment 相同的布局与错误/加载页，
 * 但不等可见：视图建好后依次调用 initViews、initRx、initListeners、initDatas。
 */
public abstract class NewBaseFragment<V extends NewBaseView, T extends NewBasePresenter<V>> extends RxFragment {

    protected T mPresenter;

    protected View mRootView;
    public Context mContext;

    private RelativeLayout rlErrorView;
    private RelativeLayout rlLoading;
    private Button btnRefresh;
    private ViewGroup childContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, when the fragment is already attached, so getActivity gives the host.
        mContext = getActivity();
        mPresenter = createPresenter();
        if (null != mPresenter) {
            // 子类须实现 V，否则在 Presenter 使用视图时才会出错
            mPresenter.attachView((V) this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(R.layout.activity_base, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so mRootView is set and findView works here.
        prepareView();
        initViews();
        initRx();
        initListeners();
        initDatas();
    }

    private void prepareView() {
        childContainer = findView(R.id.bf_child_container);
        // The page is inflated into the frame's container through the fragment's context.
        LayoutInflater.from(getContext()).inflate(setLayoutId(), childContainer, true);
        rlErrorView = findView(R.id.error_layout);
        rlLoading = findView(R.id.loading_layout);
        btnRefresh = findView(R.id.btn_refresh);
        // 重试：收起错误页、显示加载页，再由子类的 requestData 重新请求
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
    public void onDestroy() {
        // Detached in onDestroy rather than onDestroyView, so the presenter outlives the view
        // while the fragment sits on the back stack.
        super.onDestroy();
        if (null != mPresenter) {
            mPresenter.detachView();
        }
    }

    /**
     * onCreateView 之前 mRootView 为 null，此时返回 null
     */
    public final <E extends View> E findView(int id) {
        try {
            // The cast is unchecked, so a wrong view type throws at the caller's assignment,
            // outside this try.
            return (E) mRootView.findViewById(id);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    protected abstract int setLayoutId();

    protected abstract T createPresenter();

    protected abstract void initViews();

    protected void initRx() {

    }

    protected abstract void initListeners();

    protected abstract void initDatas();

    /**
     * 错误页的刷新按钮调用它，子类在此重新发出请求
     */
    protected void requestData() {

    }

    protected void showErrorView() {
        // hidErrorView is private, so only the refresh button hides the error layer again.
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
