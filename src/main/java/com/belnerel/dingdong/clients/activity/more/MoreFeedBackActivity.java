/*
 * Collects free-text feedback and hands it to MoreFeedBackPresenter. Pressing the bound button
 * reads the text field. Empty text shows a prompt toast and sends nothing; otherwise the text goes
 * to doLeaveMessage. Through the MoreFeedBackView callbacks, the presenter can show and hide a
 * loading dialog and close the screen.
 */
package com.belnerel.dingdong.clients.activity.more;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsStrUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.presenter.MoreFeedBackPresenter;
import com.belnerel.dingdong.module_common.mvp.view.MoreFeedBackView;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

public class MoreFeedBackActivity extends BaseActivity implements MoreFeedBackView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.person_data_et)
    EditText personDataEt;
    private MoreFeedBackPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_feed_back_layout);
        ButterKnife.bind(this);
        initToolbarHelper();
        presenter = new MoreFeedBackPresenter(this, this);
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.more_feed_back));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Wired by the binding class through a debouncing click listener, not by a listener set here.
     */
    @OnClick(R.id.person_data_login_out_btn)
    public void onClick() {
        doLeaveMes();
    }

    private void doLeaveMes() {
        String content = personDataEt.getText().toString();
        // Empty input stops here with a toast, so the presenter never receives empty content.
        if (AsStrUtils.isEmpty(content)) {
            ToastUtil.showToast(this, "请输入内容");
            return;
        }
        presenter.doLeaveMessage(content);
    }

    @Override
    public void showLoading() {
        showLoadDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadDialog();
    }

    /**
     * Called by the presenter to close the screen; the shown code contains no other finish call.
     */
    @Override
    public void FinishActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
