/*
 * Shows one homework task: it reads the task id from the launching intent, asks the presenter for
 * the task detail, and when loadData receives it fills the cover image, the texts, two action
 * buttons and a tabbed list of finished or unfinished entries. Views are bound first, then the
 * list and the collapsing toolbar are set up, and only then is the presenter created and the
 * request sent, so the adapter already exists when data comes back. The presenter toggles the
 * loading and error layouts through the view callbacks. The refresh button repeats the request
 * with the same task id, and the presenter is detached on destroy.
 */
package com.belnerel.dingdong.clients.activity.homework;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.HomeWorkTaskDetialFinishedRecycleAdapter;
import com.belnerel.dingdong.clients.util.StatusBarUtils;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetHomeWorkTaskDetailBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TabEntity;
import com.belnerel.dingdong.module_common.mvp.presenter.HomeWorkTaskDetialPresenter;
import com.belnerel.dingdong.module_common.mvp.view.HomeWorkTaskDetialView;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.view.scroll.MyDividerItemDecoration;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkTaskDetailActivity extends BaseActivity implements HomeWorkTaskDetialView {

  private static final String TAG = HomeWorkTaskDetailActivity.class.getSimpleName();
  @BindView(R.id.homework_detial_cover_iv) RoundImageView homeworkDetialCoverIv;
  @BindView(R.id.homework_detial_title_tv) TextView homeworkDetialTitleTv;
  @BindView(R.id.homework_detial_classify_tv) TextView homeworkDetialClassifyTv;
  @BindView(R.id.homework_detial_dis_tv) TextView homeworkDetialDisTv;
  @BindView(R.id.homework_detial_send_btn) TextView homeworkDetialSendBtn;
  @BindView(R.id.homework_detial_check_btn) TextView homeworkDetialCheckBtn;
  @BindView(R.id.homework_detial_constraintlayout) ConstraintLayout constraintlayout;
  @BindView(R.id.homework_detial_toolbar) Toolbar toolbar;
  @BindView(R.id.homework_detial_tab_group) CommonTabLayout homeworkDetialTabGroup;
  @BindView(R.id.homework_detial_appbar) AppBarLayout appbar;
  @BindView(R.id.loading_layout) RelativeLayout loadingLayout;
  @BindView(R.id.error_layout) RelativeLayout errorLayout;
  @BindView(R.id.homework_detial_rv) RecyclerView homeworkDetialRv;
  /**
   * Which list the adapter is told it shows: true for finished, false for unfinished. initView
   * hands it to the adapter before any data arrives, so there it is still the default false;
   * loadData then overwrites it.
   */
  private boolean status;
  /**
   * Tab labels in display order, appended in loadData. The finished label, when present, always
   * comes first, and the tab listener relies on that order.
   */
  private List<String> tabTitle = new ArrayList<>();
  private HomeWorkTaskDetialFinishedRecycleAdapter adapter;
  private HomeWorkTaskDetialPresenter presenter;
  /**
   * From the "taskid" intent extra; it stays null when the intent or extra is missing, and the
   * refresh button reuses it.
   */
  private String taskid;
  /**
   * Task title for the toolbar; it is null until loadData runs, and the offset listener shows it
   * only once it is set.
   */
  private String title;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.homework_task_detial_layout);
    ButterKnife.bind(this);
    parseIntent();
    initView();
    // Created after initView so the adapter and its header exist before loadData can be called
    // back.
    presenter = new HomeWorkTaskDetialPresenter(this, this);
    presenter.getHomeWorkTaskDetail(taskid);
  }

  private void initView() {
    initToolbarHelper();
    homeworkDetialRv.setNestedScrollingEnabled(true);
    adapter = new HomeWorkTaskDetialFinishedRecycleAdapter(R.layout.homework_taskdetial_finished_item);
    adapter.setStatus(status);
    homeworkDetialRv.setLayoutManager(new LinearLayoutManager(this));
    homeworkDetialRv.addItemDecoration(new MyDividerItemDecoration(this, 1));
    // The header row reuses the item layout, with its three text views coloured blue and faked
    // bold, and is added to the adapter above the data rows.
    View headview = LayoutInflater.from(this).inflate(R.layout.homework_taskdetial_finished_item, null);
    TextView name = headview.findViewById(R.id.homework_taskdetial_finished_name_tv);
    TextView time = headview.findViewById(R.id.homework_taskdetial_finished_time_tv);
    TextView bottomTv = headview.findViewById(R.id.homework_taskdetial_finished_status_tv);
    name.setTextColor(getResources().getColor(R.color.blue_button_nor));
    name.getPaint().setFakeBoldText(true);
    time.setTextColor(getResources().getColor(R.color.blue_button_nor));
    time.getPaint().setFakeBoldText(true);
    bottomTv.setTextColor(getResources().getColor(R.color.blue_button_nor));
    bottomTv.getPaint().setFakeBoldText(true);
    adapter.addHeaderView(headview);
    homeworkDetialRv.setAdapter(adapter);
  }

  protected void initToolbarHelper() {
    // On API 19 both bars are laid out without fitting system windows, and on API 21 and later
    // they fit them; any other level keeps the layout's own setting.
    if ((android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.KITKAT)) {
      LogUtil.d(TAG, "Build.VERSION.SDK_INT = Build.VERSION_CODES.KITKAT");
      appbar.setFitsSystemWindows(
          false);
      constraintlayout.setFitsSystemWindows(false);
    } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
      appbar.setFitsSystemWindows(true);
      constraintlayout.setFitsSystemWindows(true);
    }
    // Starts blank so the expanded header shows no toolbar text; the offset listener sets the
    // title as the bar collapses.
    toolbar.setTitle("");
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setHomeButtonEnabled(true);
    }
    //Enable ToolBar's Back button
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);

    // Three states by offset. Fully collapsed (absolute offset at least the total scroll range,
    // e.g. -300 with a range of 300) shows the title, the blue back icon and
    // setLightStatusBar(true). Partly collapsed (e.g. -120) shows the title and the white icon.
    // Fully expanded (0) clears the title and leaves the icon as it was. Both of the last two use
    // setLightStatusBar(false).
    appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        //当verticalOffset=appBarLayout.getTotalScrollRange()时，说明AppbarLayout已经被全部隐藏
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
          if (title != null) {
            toolbar.setTitle(title);
          }
          toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_blue));
          StatusBarUtils.from(HomeWorkTaskDetailActivity.this)
              .setTransparentStatusbar(true)
              .setTransparentNavigationbar(false)
              .setLightStatusBar(true)
              .process();
        } else {
          if (verticalOffset != 0) {
            if (title != null) {
              toolbar.setTitle(title);
            }
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_white));
          } else {
            toolbar.setTitle("");
          }

          StatusBarUtils.from(HomeWorkTaskDetailActivity.this)
              .setTransparentStatusbar(true)
              .setTransparentNavigationbar(false)
              .setLightStatusBar(false)
              .process();
        }
      }
    });
  }

  /**
   * Must run before the request in onCreate, which sends whatever taskid holds.
   */
  private void parseIntent() {
    if (getIntent() != null) {
      taskid = getIntent().getStringExtra("taskid");
    }
  }

  /**
   * Called by the presenter with the fetched detail. Precondition: the bean and its homework
   * object are non-null, since both are dereferenced directly.
   */
  @Override public void loadData(GetHomeWorkTaskDetailBean bean) {

    GetHomeWorkTaskDetailBean.HomeworkBean homework = bean.getHomework();
    title = homework.getTitle();
    String summary = homework.getSummary();
    String subject = homework.getSubject();
    String image = homework.getImage();
    String assignactionurl = homework.getAssignactionurl();
    String detailactionurl = homework.getDetailactionurl();
    List finishedlist = homework.getFinishedlist();
    List unfinishedlist = homework.getUnfinishedlist();

    // The same placeholder drawable shows while loading and on failure, and the image is cached on
    // disk under DiskCacheStrategy.ALL.
    Glide.with(this)
        .load(image)
        .dontAnimate()
        .placeholder(R.drawable.icon_drawbook_pic_holder)
        .error(R.drawable.icon_drawbook_pic_holder)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .into(homeworkDetialCoverIv);

    // A null or empty value leaves whatever the layout already shows instead of clearing it.
    if (!TextUtils.isEmpty(title)) {
      homeworkDetialTitleTv.setText(title);
    }
    if (!TextUtils.isEmpty(summary)) {
      homeworkDetialClassifyTv.setText(summary);
    }
    if (!TextUtils.isEmpty(subject)) {
      homeworkDetialDisTv.setText(subject);
    }
    // Each button opens its own action URL through UrlUtil. The listeners capture this load's
    // URLs, so a later load replaces them.
    homeworkDetialCheckBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        UrlUtil.handelUrl(HomeWorkTaskDetailActivity.this, detailactionurl, true);
      }
    });
    homeworkDetialSendBtn.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        UrlUtil.handelUrl(HomeWorkTaskDetailActivity.this, assignactionurl, true);
      }
    });

    // Tabs are added for each non-null list, finished first, even if that list is empty. With both
    // lists present the finished list is shown; with only the unfinished list, that one is shown;
    // with neither, no tabs are added and the adapter keeps its previous rows.
    if (finishedlist != null ) {
      tabTitle.add("已完成");
      status = true;
      adapter.setStatus(status);
      adapter.setNewData(finishedlist);
    }
    if (unfinishedlist != null ) {
      tabTitle.add("未完成");
      status = false;
      // Switch to the unfinished rows only when no finished tab took position 0.
      if (finishedlist == null) {
        adapter.setStatus(status);
        adapter.setNewData(unfinishedlist);
      }
    }

    // One tab entity per label, in the same order as tabTitle.
    ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    for (int i = 0; i < tabTitle.size(); i++) {
      mTabEntities.add(new TabEntity(tabTitle.get(i),0,0));
    }

    homeworkDetialTabGroup.setTabData(mTabEntities);

    // Maps a tab index back to a list. Index 0 means finished only when that list exists, so with
    // labels [未完成] alone, index 0 falls to the else branch and shows unfinished. Any other index
    // also shows unfinished.
    homeworkDetialTabGroup.setOnTabSelectListener(new OnTabSelectListener() {
      @Override public void onTabSelect(int position) {
        if (position == 0 && finishedlist != null) {
          //已完成的列表
          adapter.setStatus(true);
          adapter.setNewData(finishedlist);
        } else {
          adapter.setStatus(false);
          adapter.setNewData(unfinishedlist);
        }
      }

      @Override public void onTabReselect(int position) {
      }
    });
  }


  /**
   * Loading and error overlay toggles from HomeWorkTaskDetialView; each one skips the call when
   * its bound layout is null.
   */
  @Override public void showLoadingView() {
    if (loadingLayout != null) {
      loadingLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override public void hideLoadingView() {
    if (loadingLayout != null) loadingLayout.setVisibility(View.GONE);
  }

  @Override public void showErrorView() {
    if (errorLayout != null) errorLayout.setVisibility(View.VISIBLE);
  }

  @Override public void hideErrorView() {
    if (errorLayout != null) errorLayout.setVisibility(View.GONE);
  }

  /**
   * The refresh button repeats the same detail request with the stored task id.
   */
  @OnClick(R.id.btn_refresh) public void onViewClicked() {
    presenter.getHomeWorkTaskDetail(taskid);
  }

  /**
   * Releases this activity from the presenter created in onCreate.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    presenter.detachView();
  }
}
