/*
 * Shows a homework screen with a course list in a header and a month's task history below, both
 * filled from one presenter response. onCreate binds the views, subscribes to the coursemanage
 * RxBus topic, builds the lists and sets the current month in date and name. It then starts an
 * automatic refresh, whose listener asks the presenter for that month. The presenter answers
 * through the HomeWorkView callbacks loadData, dismissDialog and finishRefresh. The date picker
 * and a coursemanage event of value 1 both reload from the shared date field, and onDestroy
 * detaches the presenter and unregisters the bus subscription.
 */
package com.belnerel.dingdong.clients.activity.homework;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnotro.lib.utils.AsStrUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.belnerel.dingdong.clients.adapter.HomeWorkMyCourseRecycleAdapter;
import com.belnerel.dingdong.clients.adapter.HomeWorkMyTaskListAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetTeacherHomeworkListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeWorkMyTaskCell;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeWorkMyTaskItemData;
import com.belnerel.dingdong.module_common.mvp.presenter.HomeWorkPresenter;
import com.belnerel.dingdong.module_common.mvp.view.HomeWorkView;
import com.belnerel.dingdong.module_common.utils.DateUtil;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog;
import com.belnerel.dingdong.module_common.view.dialog.DateSelectorDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class HomeWorkActivity extends BaseActivity implements HomeWorkView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.homework_smartrefreshlayout)
    SmartRefreshLayout homeworkMytaskSmartRefreshLayout;
    @BindView(R.id.homework_task_rv)
    RecyclerView homeworkTaskRv;

    /**
     * Adapter for the course list nested inside the task list's first header; its items are
     * HomeWorkMyTaskCell values from loadData.
     */
    private HomeWorkMyCourseRecycleAdapter myCourseRecycleAdapter;
    /**
     * Adapter for the task history; its items are HomeWorkMyTaskItemData, and it carries the
     * course section and the history tab as two header views.
     */
    private HomeWorkMyTaskListAdapter adapter;
    private HomeWorkPresenter presenter;
    /**
     * Selected month in year-month form, sent to the presenter; set in onCreate and changed only
     * by the date picker.
     */
    private String date;
    private MenuItem menuItem;
    /**
     * Becomes true on the first loadData; until then the contacts menu item stays hidden.
     */
    private boolean dataLoaded;
    private TextView tabdatetv;
    /**
     * Display label for the selected month, written to tabdatetv on refresh and after each load.
     */
    private String name;
    /**
     * Kept so onDestroy can unregister the same observable from the coursemanage topic.
     */
    private  Observable<Integer> observable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework_layout);
        // Binding must come before intiView, which uses toolbar and both RecyclerView fields.
        ButterKnife.bind(this);
        startObserver();
        intiView();
        date = DateUtil.getCurrentYearMonth();
        name = DateUtil.getCurrentYearMonthName();
        presenter = new HomeWorkPresenter(this, this);
        // autoRefresh fires the OnRefreshListener set in intiView, which performs the first load
        // with the date and name set just above, so those assignments must stay before this call.
        homeworkMytaskSmartRefreshLayout.autoRefresh();

    }
    private void startObserver() {
        // Only event value 1 reloads the current month; other values are ignored. Delivery is
        // moved to the main thread because the reload ends in UI updates.
        observable = RxBus.get().register("coursemanage", Integer.class);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integ) throws Exception {
                        if (integ == 1)
                            presenter.doGetTeacherHomeworkList(date);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("HomeWorkActivity", throwable.getMessage());
                    }
                });

    }

    /**
     * Builds nested lists: the course RecyclerView lives inside headerView, which becomes the
     * first header of the task list, followed by the history tab header, so the whole screen
     * scrolls as one task list.
     */
    private void intiView() {
        //初始化toolbar
        initToolbarHelper();

        adapter = new HomeWorkMyTaskListAdapter(R.layout.homework_mytask_child_layout);
        View headerView = LayoutInflater.from(this).inflate(R.layout.homework_header_layout, null);
        RecyclerView course_rv = (RecyclerView) headerView.findViewById(R.id.homework_header_course_rv);
        myCourseRecycleAdapter = new HomeWorkMyCourseRecycleAdapter(R.layout.course_catalog_list_item);
        // Inflated against the course list's parent with attachToRoot false, so it gets that
        // parent's layout params without being added to it.
        View headview = LayoutInflater.from(this).inflate(R.layout.garden_service_module_item_header, (ViewGroup) course_rv.getParent(), false);
        TextView header_tv = (TextView) headview.findViewById(R.id.garden_service_module_item_tab_name_tv);
        header_tv.setText("我的课程");
        TextView footer_tv = (TextView) LayoutInflater.from(this).inflate(R.layout.homework_course_footer, (ViewGroup) course_rv.getParent(), false);
        footer_tv.setText("添加/删除我的课程");
        footer_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to login instead of course management; the
                // menu and the empty-course dialog repeat the same check.
                if (BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(), "isLogined")) {
                    HomeWorkCourseManageActivity.StartActivity(HomeWorkActivity.this);
                } else {
                    ThirdPartyLoginActivity.startActivity(HomeWorkActivity.this);
                }
            }
        });
        course_rv.setLayoutManager(new LinearLayoutManager(this));
        myCourseRecycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because this adapter only receives HomeWorkMyTaskCell lists in
                // loadData.
                HomeWorkMyTaskCell cell = (HomeWorkMyTaskCell) adapter.getItem(position);
                UrlUtil.handelUrl(HomeWorkActivity.this, cell.getActionurl(), true);
            }
        });

        myCourseRecycleAdapter.addHeaderView(headview);
        myCourseRecycleAdapter.addFooterView(footer_tv);

        course_rv.setAdapter(myCourseRecycleAdapter);

        View header = LayoutInflater.from(this).inflate(R.layout.homework_task_tab_header, null);
        TextView taskdatetv = (TextView) header.findViewById(R.id.homework_task_tab_header_tab_name_tv);
        tabdatetv = (TextView) header.findViewById(R.id.homework_task_tab_header_date_tv);
        View dividerv = header.findViewById(R.id.homework_task_tab_header_divider);
        taskdatetv.setText("历史记录");
        tabdatetv.setText(DateUtil.getCurrentYearMonthName());
        tabdatetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog();
            }
        });
        dividerv.setVisibility(View.GONE);
        // Header order sets the layout: the course section comes first, then the history tab with
        // the month picker.
        adapter.addHeaderView(headerView);
        adapter.addHeaderView(header);
        homeworkTaskRv.setLayoutManager(new LinearLayoutManager(this));
        homeworkTaskRv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                String actionurl = ((HomeWorkMyTaskItemData)adapter.getData().get(position)).getActionurl();
                UrlUtil.handelUrl(HomeWorkActivity.this, actionurl, true);

            }
        });

        homeworkMytaskSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restores the label from name before reloading; the picker changes name together
                // with date, so label and request month match.
                tabdatetv.setText(name);
                presenter.doGetTeacherHomeworkList(date);
            }
        });

    }

    /**
     * Opens the month picker seeded with the selected month; a YYYY-MM value becomes YYYY-MM-01
     * because the dialog takes a full date.
     */
    private void showDateDialog() {
        // 设置日期数据
        String initDateTime = date;
        if (TextUtils.isEmpty(initDateTime))
            initDateTime = DateUtil.getCurrentYearMonth();
        if (!AsStrUtils.isEmpty(initDateTime)) {
            initDateTime += "-01";
        }
        DateSelectorDialog dialog = new DateSelectorDialog(this, initDateTime, true);
        LogUtil.d("HomeWorkFragment", "setInitDateTime: " + initDateTime);
        dialog.setLsn(new DateSelectorDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String dateTime) {
                if (!AsStrUtils.isEmpty(dateTime)) {
                    // Expects at least year and month parts separated by '-'; the day part is
                    // dropped, so date returns to year-month form and name becomes the year 年
                    // month 月 label.
                    String[] split = dateTime.split("-");
                    date = split[0] + "-" + split[1];
                    name = split[0] + "年" + split[1] + "月";
                    LogUtil.d("HomeWorkFragment", "dateYM: " + date);
                    // The loading dialog is closed through the presenter's dismissDialog callback;
                    // the tab label changes in loadData, only after data arrives.
                    showLoadDialog();
                    presenter.doGetTeacherHomeworkList(date);//获取历史作业
                }
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();

    }
    /**
     * The Toolbar's own title is cleared, and the visible title is then set on the action bar from
     * the string resource.
     */
    protected void initToolbarHelper() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.homework_extension);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_homework_rule, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs on each menu preparation, finding the item and reattaching its listener; visibility
        // follows dataLoaded, so the item is hidden before the first load.
        menuItem = menu.findItem(R.id.menu_homework_rule);
        menuItem.setTitle("班级通讯录");
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(), "isLogined")) {
                    HomeWorkParentInfoActivity.startActivity(HomeWorkActivity.this, 1, getString(R.string.class_contact));
                } else {
                    ThirdPartyLoginActivity.startActivity(HomeWorkActivity.this);
                }

                return true;
            }
        });
        menuItem.setVisible(dataLoaded);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void loadData(GetTeacherHomeworkListBean bean) {
        // If the menu was already prepared, the stored item is shown directly; otherwise
        // onPrepareOptionsMenu reads dataLoaded when it runs.
        dataLoaded = true;
        if (menuItem != null) {
            menuItem.setVisible(true);
        }
        if (!TextUtils.isEmpty(name))
            tabdatetv.setText(name);
        List<HomeWorkMyTaskItemData> bigdata = bean.getTasklist();
        List<HomeWorkMyTaskCell> celldata = bean.getCells();
        // A null cells list leaves the course list untouched; an empty one clears it and prompts
        // the user to choose courses, and it does so on every load that returns empty.
        if (celldata != null) {
            myCourseRecycleAdapter.setNewData(celldata);
            if(celldata.isEmpty()){
                //如果我的课程是空的弹出框让用户去设置
                ConfirmDialog dialog = new ConfirmDialog(HomeWorkActivity.this);
                dialog.setMessageStr("您还没有选择我们的课程,快去设置[我的课程]吧");
                dialog.setNegativeBtnStr("稍后设置");
                dialog.setPositiveBtnStr("立即设置");
                dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        if (BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(), "isLogined")) {
                            HomeWorkCourseManageActivity.StartActivity(HomeWorkActivity.this);
                        } else {
                            ThirdPartyLoginActivity.startActivity(HomeWorkActivity.this);
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
            }
        }
        // Same null-versus-empty handling for the task list; an empty list is shown with a toast
        // instead of a dialog.
        if (bigdata != null) {
            adapter.setNewData(bigdata);
            if (bigdata.isEmpty()) {
                ToastUtil.showToast(this, "暂无历史记录");
            }
        }

    }

    @Override
    public void dismissDialog() {
        dismissLoadDialog();
    }

    @Override
    public void finishRefresh() {
        // Stops the pull-to-refresh animation started by autoRefresh or a user pull.
        homeworkMytaskSmartRefreshLayout.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // Must use the same topic and observable that startObserver registered, or the
        // subscription stays on the bus.
        RxBus.get().unregister("coursemanage", observable);
    }
}
