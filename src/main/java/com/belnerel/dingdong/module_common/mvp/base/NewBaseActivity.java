/*
 * Builds each page in a shared frame where the subclass layout sits beside an error layer and a
 * loading layer, which are only switched by visibility. The refresh button ties them together: it
 * hides the error layer, shows loading and calls requestData. The presenter is attached before any
 * init hook runs and detached in onDestroy, so every hook can use it.
 */
package com.belnerel.dingdong.module_common.mvp.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.base.BaseActivity;

/**
 * 用法：继承此 Activity，setLayoutId 给出页面布局，它被放进 activity_base 的 bf_child_container，
 * 与错误页、加载页叠在一起。onCreate 依次调用 createPresenter、initIntentData、initViews、
 * initRx、initListeners、initDatas。
 * 继承 BaseActivity：入 AppManager 的栈、findView、标题栏返回键关闭页面都由它来做。
 */
public abstract class NewBaseActivity<V extends NewBaseView, P extends NewBasePresenter<V>> extends BaseActivity {

    protected P mPresenter;

    private RelativeLayout rlErrorView;
    private RelativeLayout rlLoading;
    private Button btnRefresh;
    private ViewGroup childContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the hooks so that subclasses can use mContext inside them.
        mContext = this;
        // Must come before prepareView, whose findView calls look inside this layout.
        setContentView(R.layout.activity_base);
        prepareView();
        mPresenter = createPresenter();
        if (null != mPresenter) {
            // 子类须实现 V，否则在 Presenter 使用视图时才会出错
            mPresenter.attachView((V) this);
        }
        // Intent 里的参数先读出来，initViews 里就能用
        initIntentData();
        initViews();
        initRx();
        initListeners();
        initDatas();
    }

    private void prepareView() {
        childContainer = findView(R.id.bf_child_container);
        // With attachToRoot true the page goes straight into the container. setLayoutId is called
        // here, before createPresenter, so it cannot rely on the presenter.
        LayoutInflater.from(this).inflate(setLayoutId(), childContainer, true);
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
    protected void onDestroy() {
        super.onDestroy();
        if (null != mPresenter) {
            // Runs after super.onDestroy; mPresenter itself is not set to null.
            mPresenter.detachView();
        }
    }

    protected abstract int setLayoutId();

    protected abstract P createPresenter();

    /**
     * 读取 Intent 参数，在 initViews 之前调用
     */
    protected void initIntentData() {

    }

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
        // The visibility checks skip setVisibility when nothing would change. hidErrorView is
        // private, so only the refresh button hides the error layer.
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

    /**
     * 收起软键盘（当前有焦点控件时）
     */
    public void hideSoftInputView() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN. Otherwise it
        // needs the focused view's window token, so with no focus the keyboard is left as it is.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (manager != null && getCurrentFocus() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
