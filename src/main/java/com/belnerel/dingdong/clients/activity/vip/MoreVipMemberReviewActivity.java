/*
 * Loads the join requests for one kindergarten and acts on them. ButterKnife fills the view
 * fields, and the adapter's button callback passes userid, status and row position to the
 * presenter. The presenter reports back through LoadData for the list, loadSuccess for a decision,
 * and the loading, error and dialog hooks for page state. The error page's refresh button repeats
 * the first list request.
 */
package com.belnerel.dingdong.clients.activity.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.MoreVipMemberReviewListAdapter;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetUnauthenticatedVipMemberListBean;
import com.belnerel.dingdong.module_common.mvp.presenter.MoreVipMemberReviewPresenter;
import com.belnerel.dingdong.module_common.mvp.view.MoreVipMemberReviewView;
import com.belnerel.dingdong.module_common.utils.RxBus;

/**
 * 成员审核：列出申请加入园所（extra kinderid）的成员，逐个同意或拒绝。
 * 处理过的一行从列表移除，并通知园所主页（"vipupdateui"，类型 1）刷新成员。
 */
public class MoreVipMemberReviewActivity extends BaseActivity implements MoreVipMemberReviewView {
    /**
     * These fields are filled by ButterKnife.bind in onCreate. The state methods below null-check
     * them before use.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.more_vip_member_review_listview)
    ListView moreVipMemberReviewListview;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    private MoreVipMemberReviewPresenter presenter;
    private MoreVipMemberReviewListAdapter adapter;
    /**
     * Read once from the launching intent and sent unchanged with every list and review request;
     * it is null if the extra is missing.
     */
    private String kinderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_vip_member_review_layout);
        // Must come after setContentView, because the views are searched in the inflated layout,
        // and before initToolbarHelper, which uses toolbar.
        ButterKnife.bind(this);
        kinderid = getIntent().getStringExtra("kinderid");
        initToolbarHelper();
        // status: "1" 同意, "0" 拒绝
        adapter = new MoreVipMemberReviewListAdapter(this, new MoreVipMemberReviewListAdapter.BtnOnClickListener() {
            @Override
            public void onBtnClick(String userid, String status, String nick, int position) {
                // The row position goes along with the request and comes back in loadSuccess,
                // which removes that same row.
                presenter.doAuthenticateVipMember(kinderid, userid, status, position);
            }
        });
        moreVipMemberReviewListview.setAdapter(adapter);
        presenter = new MoreVipMemberReviewPresenter(this, this);
        presenter.doGetUnauthenticatedVipMemberList(kinderid);
    }

    protected void initToolbarHelper() {
        // Clears the toolbar's own title before it becomes the action bar, so only the title set
        // next is shown.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("成员审核");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked() {
        presenter.doGetUnauthenticatedVipMemberList(kinderid);
    }

    @Override
    public void LoadData(GetUnauthenticatedVipMemberListBean bean) {
        // The list is cleared first, so a retry replaces the rows instead of adding a second copy.
        adapter.clearAll();
        adapter.appendToList(bean.getMemberlist());
    }

    /**
     * msg 是处理时的 status
     */
    @Override
    public void loadSuccess(String msg, int position) {
        showToast("1".equals(msg) ? "已同意" : "已拒绝");
        // Removes the row at the index the button reported, so the list shrinks without reloading.
        adapter.removeItem(position);
        // Tells the kindergarten home screen, through the "vipupdateui" topic with value 1, to
        // reload its members.
        RxBus.get().post("vipupdateui", 1);
    }

    @Override
    public void showLoading() {
        // Null when the view fields are not bound, for example after unbinding; the call is then
        // skipped.
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismissLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideError() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDialog() {
        showLoadDialog();
    }

    @Override
    public void dismissDialog() {
        dismissLoadDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
