/*
 * Shows a paged list of all comments for one book. Pull-to-refresh resets pageNumber to 0 and
 * load-more increments it; both ask DrawBookDetailCommentListPresenter for that page of bookid.
 * The presenter answers through loadData, finishRefresh and setLoadmoreFinished, which update the
 * adapter and the SmartRefreshLayout state. The reply bar opens DrawBookDetailCommentInputActivity
 * with tag 1 for a result, and a RESULT_OK reply reloads page 0 as a refresh.
 */
package com.belnerel.dingdong.clients.activity.drawbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.DrawBookDetailCommentAdapter;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookCommentData;
import com.belnerel.dingdong.module_common.mvp.presenter.DrawBookDetailCommentListPresenter;
import com.belnerel.dingdong.module_common.mvp.view.DrawBookDetailCommentListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class DrawBookDetailCommentListActivity extends BaseActivity implements DrawBookDetailCommentListView {

    @BindView(R.id.draw_book_detail_comment_list_layout_lv)
    ListView drawBookDetailCommentListLayoutLv;
    @BindView(R.id.draw_book_detail_comment_list_smartrefreshlayout)
    SmartRefreshLayout drawBookDetailCommentListSmartRefreshLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private int bookid;
    private DrawBookDetailCommentAdapter commentAdapter;
    private DrawBookDetailCommentListPresenter presenter;
    /**
     * Page index starting at 0; after a refresh and two load-mores it is 2, so the latest request
     * asked for page 2.
     */
    private int pageNumber = 0;
    /**
     * Request code matched in onActivityResult to recognize the reply from the comment input
     * screen.
     */
    private static final int INPUT_REQUESTCODE =123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draw_book_detail_comment_list_layout);
        ButterKnife.bind(this);
        parseIntent();
        initView();
        // The presenter must exist before autoRefresh, because the refresh listener installed in
        // initView calls it.
        presenter = new DrawBookDetailCommentListPresenter(this, this);
        drawBookDetailCommentListSmartRefreshLayout.autoRefresh();
    }

    public static void startActivity(Context context, int bookid) {
        Intent intent = new Intent(context, DrawBookDetailCommentListActivity.class);
        intent.putExtra("bookid", bookid);
        context.startActivity(intent);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            bookid = intent.getIntExtra("bookid", 0);
        }
    }


    private void initView() {
        initToolbarHelper();
        drawBookDetailCommentListSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request, so the page requested is the one after the last
                // loaded.
                pageNumber = pageNumber + 1;
                doGetPictureBookCommentList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at 0 lets the refreshed first page replace everything loaded so far.
                pageNumber = 0;
                doGetPictureBookCommentList(true);
            }
        });
        commentAdapter = new DrawBookDetailCommentAdapter(this, false);
        drawBookDetailCommentListLayoutLv.setAdapter(commentAdapter);
    }

    private void doGetPictureBookCommentList(boolean isrefresh) {
        presenter.doGetPictureBookCommentList(bookid, pageNumber, isrefresh);
    }

    private void initToolbarHelper() {
        //工具条
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.all_comment_title);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void finishRefresh(boolean isfresh) {
        // isfresh picks which indicator to stop: the pull-down refresh or the bottom load-more.
        if (isfresh == true) {
            drawBookDetailCommentListSmartRefreshLayout.finishRefresh();
        } else {
            drawBookDetailCommentListSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setLoadmoreFinished(boolean noMoreData) {
        // When true, the layout shows its no-more-data state and stops offering load-more; passing
        // false turns load-more back on.
        drawBookDetailCommentListSmartRefreshLayout.setNoMoreData(noMoreData);
    }

    @Override
    public void loadData(boolean isRefresh, List<DrawBookCommentData> recordslist) {
        // A refresh clears the adapter first, so page 0 replaces the list, while a load-more only
        // appends.
        if(isRefresh ==true){
            commentAdapter.clearAll();
        }
        commentAdapter.appendToList(recordslist);
    }


    @OnClick(R.id.draw_book_detail_comment_list_layout_reply_root_ll)
    public void onClick(){
        Intent intent = new Intent(this, DrawBookDetailCommentInputActivity.class);
        intent.putExtra("bookid", bookid);
        // tag 1 makes the input screen answer with RESULT_OK after posting instead of opening
        // another list.
        intent.putExtra("tag",1);
        startActivityForResult(intent,INPUT_REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful post, reload from page 0 with isrefresh true, so the list is rebuilt
        // and later load-mores continue from page 1.
        if(requestCode ==INPUT_REQUESTCODE&&resultCode== Activity.RESULT_OK){
            pageNumber = 0;
            presenter.doGetPictureBookCommentList(bookid,pageNumber,true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
