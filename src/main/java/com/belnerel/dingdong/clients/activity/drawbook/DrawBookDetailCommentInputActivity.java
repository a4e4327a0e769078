/*
 * Screen where the user types a comment on a book and submits it through
 * DrawBookDetailCommentInputPresenter. The launching intent supplies bookid and an optional tag.
 * When updataView is called back through the view interface, tag decides the outcome: return
 * RESULT_OK to the caller, open the full comment list, or just close.
 */
package com.belnerel.dingdong.clients.activity.drawbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.belnerel.dingdong.module_common.mvp.presenter.DrawBookDetailCommentInputPresenter;
import com.belnerel.dingdong.module_common.mvp.view.DrawBookDetailCommentInputView;
import com.belnerel.dingdong.module_common.utils.LogUtil;

public class DrawBookDetailCommentInputActivity extends BaseActivity implements DrawBookDetailCommentInputView {
    @BindView(R.id.draw_book_detail_book_comment_input_et)
    EditText drawBookDetailBookCommentInputEt;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private DrawBookDetailCommentInputPresenter presenter;
    private int bookid;
    /**
     * Read from the intent extra: 1 returns RESULT_OK, 2 opens the comment list, and any other
     * value, including the default 0, only finishes in updataView.
     */
    private int tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draw_book_detail_comment_input_layout);
        // Binding must come before initToolbarHelper, which uses toolbar, and the presenter must
        // exist before onClick can post.
        ButterKnife.bind(this);
        parseIntent();
        initToolbarHelper();
        presenter = new DrawBookDetailCommentInputPresenter(this,this);

    }
    /**
     * Puts only bookid, so tag stays 0 and the screen simply finishes after posting.
     */
    public static void  startActivity(Context context, int bookid){
        Intent intent  = new Intent(context, DrawBookDetailCommentInputActivity.class);
        intent.putExtra("bookid",bookid);
        context.startActivity(intent);
    }

    private void parseIntent() {
        Intent intent =getIntent();
        if(intent!=null){
            tag = intent.getIntExtra("tag",0);
            LogUtil.e("DrawBookDetailCommentIn","tag:"+tag);
            // A missing extra leaves bookid at 0.
            bookid = intent.getIntExtra("bookid",0);
        }
    }

    private void initToolbarHelper() {
        //工具条
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.publish_comment_title);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
    @OnClick(R.id.draw_book_detail_book_comment_input_btn)
    public void onClick(){
        String content = drawBookDetailBookCommentInputEt.getText().toString();
        // When AsStrUtils.isEmpty reports the text as empty, nothing is posted and the screen
        // stays open.
        if(!AsStrUtils.isEmpty(content)) {
            presenter.doPostDrawBookComment(bookid,content);
        }
    }

    @Override
    public void updataView() {
        if(tag==1){
            // DrawBookDetailCommentListActivity launches this screen with tag 1 for a result and
            // reloads its first page when it receives RESULT_OK.
            setResult(Activity.RESULT_OK);
        }else if(tag ==2){
            DrawBookDetailCommentListActivity.startActivity(this,bookid);
        }

        finish();
    }

    @Override
    public void showLoading() {
        showLoadDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
