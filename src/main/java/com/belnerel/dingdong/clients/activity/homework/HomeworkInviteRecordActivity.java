/*
 * Lists homework invitations page by page for one type and lets each row act on an invitation. The
 * type comes from the launching intent; it picks the toolbar title and is sent with every request.
 * Pull-to-refresh resets the page to 0 and load-more increments it. Both call the presenter with a
 * flag, and the later callbacks use that flag to decide whether to replace or append rows and
 * which spinner to stop. Row actions go to the presenter, and loadInviteState reloads from the
 * first page. onCreate ends with autoRefresh, so the first page loads through the same refresh
 * path.
 */
package com.belnerel.dingdong.clients.activity.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.HomeWorkInviteRecordListAdapter;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeworkInvitationListBean;
import com.belnerel.dingdong.module_common.mvp.presenter.HomeworkInviteRecordPresenter;
import com.belnerel.dingdong.module_common.mvp.view.HomeworkInviteRecordView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class HomeworkInviteRecordActivity extends BaseActivity implements HomeworkInviteRecordView {

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.listview) ListView listview;
  @BindView(R.id.smartrefreshlayout) SmartRefreshLayout smartrefreshlayout;
  /**
   * Zero-based page sent to the presenter. For example, the initial refresh asks for 0, two
   * load-mores then ask for 1 and 2, and a refresh returns to 0. It is incremented before the
   * request is made.
   */
  private int pageNum;
  /**
   * Invitation type from the intent, 0 when absent; 1 and 2 select the toolbar titles.
   */
  private int type;
  private HomeworkInviteRecordPresenter presenter;
  private HomeWorkInviteRecordListAdapter adapter;


  /**
   * Launch helper; it stores type under the "type" key that parseIntent reads.
   */
  public static void startActivity(Context context,int type){
    Intent intent = new Intent(context,HomeworkInviteRecordActivity.class);
    intent.putExtra("type",type);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.home_work_invite_record_layout);
    ButterKnife.bind(this);
    // parseIntent must come before initView because the toolbar title depends on type. The
    // presenter must exist before autoRefresh fires onRefresh, which calls it.
    parseIntent();
    initView();
    presenter = new HomeworkInviteRecordPresenter(this,this);
    smartrefreshlayout.autoRefresh();
  }

  private void parseIntent() {
    Intent intent = getIntent();
    if (intent != null) {
      type = intent.getIntExtra("type",0);
    }
  }

  private void initView() {
    initToolbarHelper();
    smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override public void onLoadMore(RefreshLayout refreshLayout) {
        //加载更多
        pageNum++;
        doGetHomeWorkInviteRecordList(false);
      }

      @Override public void onRefresh(RefreshLayout refreshLayout) {
        //刷新
        pageNum = 0;
        doGetHomeWorkInviteRecordList(true);
      }
    });
    adapter = new HomeWorkInviteRecordListAdapter(HomeworkInviteRecordActivity.this);
    listview.setAdapter(adapter);
    // Each row's button passes v1 and v2 straight to the presenter's invitation handling.
    adapter.setListener(new HomeWorkInviteRecordListAdapter.HomeWorkInviteRecordItemClickListener() {
      @Override public void onInviteRecordBtnClick(String v1,String v2) {
          presenter.doProcessInvitation(v1,v2);
      }
    });
  }

  private void doGetHomeWorkInviteRecordList(boolean isRefresh) {
    presenter.doGetHomeworkInvitation(type,pageNum,isRefresh);
  }

  protected void initToolbarHelper() {
    toolbar.setTitle("");
    setSupportActionBar(toolbar);
    // Any type other than 1 or 2 keeps the empty title set above.
    if (type == 1) {
      getSupportActionBar().setTitle("邀请记录");
    }else if (type == 2) {
      getSupportActionBar().setTitle("老师邀请");
    }
    getSupportActionBar().setHomeButtonEnabled(true);
    //Enable ToolBar's Back button
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
  }



  @Override protected void onDestroy() {
    super.onDestroy();
    presenter.detachView();
  }

  /**
   * Stops whichever indicator the request started, using the same flag the request was sent with.
   */
  @Override public void finishRefresh(boolean isRefresh) {
    if (isRefresh) {
      smartrefreshlayout.finishRefresh();
    }else{
      smartrefreshlayout.finishLoadMore();
    }
  }

  /**
   * true disables further load-more on the refresh layout; false turns it back on.
   */
  @Override public void setLoadmoreFinished(boolean noMoreData) {
    smartrefreshlayout.setNoMoreData(noMoreData);
  }

  /**
   * A refresh replaces the rows (clear, then append), while load-more only appends to the existing
   * ones.
   */
  @Override public void loadData(boolean isRefresh,List<HomeworkInvitationListBean> listBeans) {
    if (isRefresh) {
      adapter.clearAll();
    }
    adapter.appendToList(listBeans);
  }

  /**
   * Triggers a full reload through the refresh listener, which resets the page to 0.
   */
  @Override public void loadInviteState() {
    smartrefreshlayout.autoRefresh();
  }

  @Override public void showLoading() {
    showLoadDialog();
  }

  @Override public void dismissLoading() {
    dismissLoadDialog();
  }
}
