/*
 * Shows a homework screen with a pull-to-refresh list of tasks for a chosen year-month. Above the
 * tasks sit a header listing the user's courses and a tab row showing the selected month. Pulling
 * to refresh, a course-manage bus event with value 1, or a network bus event with type 0 or 1 asks
 * the presenter for the list for the stored date. The presenter answers through loadData,
 * dismissDialog and finishRefresh. The date and name fields hold the selected month as a request
 * key and a display label; they start as the current month and change when a month is confirmed in
 * the date picker.
 */
package com.belnerel.dingdong.clients.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsStrUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.homework.HomeWorkCourseManageActivity;
import com.belnerel.dingdong.clients.activity.homework.HomeWorkParentInfoActivity;
import com.belnerel.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.belnerel.dingdong.clients.adapter.HomeWorkMyCourseRecycleAdapter;
import com.belnerel.dingdong.clients.adapter.HomeWorkMyTaskListAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseFragment;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetTeacherHomeworkListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeWorkExtra;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeWorkMyTaskCell;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeWorkMyTaskItemData;
import com.belnerel.dingdong.module_common.mvp.presenter.HomeWorkPresenter;
import com.belnerel.dingdong.module_common.mvp.view.HomeWorkView;
import com.belnerel.dingdong.module_common.utils.DateUtil;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog;
import com.belnerel.dingdong.module_common.view.dialog.DateSelectorDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class HomeWorkFragment extends BaseFragment implements HomeWorkView {


    @BindView(R.id.homework_task_rv)
    RecyclerView homeworkTaskRv;
    @BindView(R.id.homework_smartrefreshlayout)
    SmartRefreshLayout homeworkMytaskSmartRefreshLayout;
    @BindView(R.id.homework_title_root)
    RelativeLayout homeworkTitleRoot;
    private HomeWorkPresenter presenter;
    /**
     * Both streams come from the app bus and are kept so onDestroy can unregister them under the
     * same tags they were registered with.
     */
    private Observable<Integer> observable, networkobservable;
    private HomeWorkMyTaskListAdapter adapter;
    /**
     * Month key sent to the presenter; showDateDialog appends "-01" to it to build the picker's
     * initial day.
     */
    private String date;
    /**
     * Display label for the month, copied into tabdatetv on each refresh and on each load.
     */
    private String name;
    private HomeWorkMyCourseRecycleAdapter myCourseRecycleAdapter;
    private TextView tabdatetv;
    /**
     * Course prompt, created on the first load that returns no courses and reused afterwards so
     * repeated loads never stack dialogs.
     */
    private ConfirmDialog dialog;
    /**
     * Set from the last response's extra; the floating button opens it and is shown only when it
     * is non-empty.
     */
    private String helpactionurl;
    @BindView(R.id.homework_fab)
    FloatingActionButton homeworkFab;
    /**
     * Footer shown under the task list only when the loaded task list is empty.
     */
    private View emptyfooter;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.d("HomeWorkFragment", "onCreateView");
        View view = inflater.inflate(R.layout.homework_fragment_layout, container, false);
        // Binding must happen before initView, which uses the bound RecyclerView and refresh
        // layout.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        LogUtil.d("HomeWorkFragment", "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // Subscriptions start before the presenter is created; their callbacks read presenter only
        // when an event arrives.
        startObserver();
        date = DateUtil.getCurrentYearMonth();
        name = DateUtil.getCurrentYearMonthName();
        presenter = new HomeWorkPresenter(getContext(), this);
        // autoRefresh fires the refresh listener set in initView, which calls the presenter with
        // date, so both must be assigned above first.
        homeworkMytaskSmartRefreshLayout.autoRefresh();
    }

    private void startObserver() {
        observable = RxBus.get().register("coursemanage", Integer.class);
        // Course-manage events are delivered on the main thread; only the value 1 reloads the
        // current month, and any other value is ignored.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (1 == integer) {
                            presenter.doGetTeacherHomeworkList(date);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("HomeWorkFragment", throwable.getMessage());
                    }
                });
        //网络状态改变通知，刷新数据
        networkobservable = RxBus.get().register("network_state_change", Integer.class);
        // Network events are consumed without a main-thread switch. While the fragment is visible,
        // types 0 and 1 reload the current month, -1 only logs, and any other value does nothing.
        networkobservable.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer type) throws Exception {
                if (!isHidden()) {
                    switch (type) {
                        case 0:
                            presenter.doGetTeacherHomeworkList(date);
                            LogUtil.d("HomeWorkFragment", "移动网络");
                            break;
                        case 1:
                            presenter.doGetTeacherHomeworkList(date);
                            LogUtil.d("HomeWorkFragment", "无线网络");
                            break;
                        case -1:
                            LogUtil.d("HomeWorkFragment", "没有网络");
                            break;
                    }
                }
            }
        });

    }

    /**
     * Builds two nested lists. The task adapter's first header holds its own course RecyclerView,
     * with a title header and a manage footer. Its second header is the tab row, whose month label
     * opens the date picker.
     */
    private void initView() {
        adapter = new HomeWorkMyTaskListAdapter(R.layout.homework_mytask_child_layout);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.homework_header_layout, null);
        RecyclerView courseRv = headerView.findViewById(R.id.homework_header_course_rv);
        myCourseRecycleAdapter = new HomeWorkMyCourseRecycleAdapter(R.layout.course_catalog_list_item);
        // Inflated against the course list's parent so layout params resolve without attaching the
        // view yet.
        View headerlayout = LayoutInflater.from(getContext()).inflate(R.layout.garden_service_module_item_header, (ViewGroup) courseRv.getParent(), false);
        TextView tabnametv = headerlayout.findViewById(R.id.garden_service_module_item_tab_name_tv);
        tabnametv.setText("我的课程");
        TextView footerView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.homework_course_footer, (ViewGroup) courseRv.getParent(), false);
        footerView.setText("添加/删除我的课程");
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read from the stored "isLogined" flag; logged-out users go to the
                // login screen instead of course management.
                if (BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(), "isLogined")) {
                    HomeWorkCourseManageActivity.StartActivity(getContext());
                } else {
                    ThirdPartyLoginActivity.startActivity(getContext());
                }

            }
        });
        courseRv.setLayoutManager(new LinearLayoutManager(getContext()));
        myCourseRecycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeWorkMyTaskCell item = (HomeWorkMyTaskCell) adapter.getItem(position);
                UrlUtil.handelUrl(getContext(), item.getActionurl(), true);
            }
        });
        myCourseRecycleAdapter.addHeaderView(headerlayout);
        myCourseRecycleAdapter.addFooterView(footerView);
        courseRv.setAdapter(myCourseRecycleAdapter);
        View tabheader = LayoutInflater.from(getContext()).inflate(R.layout.homework_task_tab_header, null);
        TextView tabtv = tabheader.findViewById(R.id.homework_task_tab_header_tab_name_tv);
        tabdatetv = tabheader.findViewById(R.id.homework_task_tab_header_date_tv);
        View view = tabheader.findViewById(R.id.homework_task_tab_header_divider);
        tabtv.setText("历史记录");
        tabdatetv.setText(DateUtil.getCurrentYearMonthName());
        tabdatetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog();
            }
        });
        // The divider inside the tab row is hidden, so the row shows only its tab name and month
        // label.
        view.setVisibility(View.GONE);
        emptyfooter = LayoutInflater.from(getContext()).inflate(R.layout.homework_task_empty_footer, null);
        adapter.addHeaderView(headerView);
        adapter.addHeaderView(tabheader);
        homeworkTaskRv.setLayoutManager(new LinearLayoutManager(getContext()));
        homeworkTaskRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item is read from getData() by position, and its action url is
                // handed to UrlUtil.
                HomeWorkMyTaskItemData data = (HomeWorkMyTaskItemData) adapter.getData().get(position);
                String actionurl = data.getActionurl();
                UrlUtil.handelUrl(getContext(), actionurl, true);
            }
        });

        homeworkMytaskSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The label is restored from name before the request, so it matches the month
                // being fetched.
                tabdatetv.setText(name);
                presenter.doGetTeacherHomeworkList(date);

            }
        });

    }

    /**
     * Builds a month picker seeded with the first day of the stored month, or of the current month
     * when none is stored, by appending "-01" to the year-month key.
     */
    private void showDateDialog() {
        String dateym = date;
        if (TextUtils.isEmpty(dateym)) {
            dateym = DateUtil.getCurrentYearMonth();
        }
        if (!AsStrUtils.isEmpty(dateym)) {
            dateym += "-01";
        }
        DateSelectorDialog dialog = new DateSelectorDialog(getContext(), dateym, true);
        LogUtil.d("HomeWorkFragment", "setInitDateTime: " + dateym);
        dialog.setLsn(new DateSelectorDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String str) {
                // The confirmed string is split on "-", and its first two parts become the new
                // month key (year-month) and label (year 年 month 月); a value shaped YYYY-MM-DD
                // yields YYYY-MM. An empty result leaves the month unchanged.
                if (!AsStrUtils.isEmpty(str)) {
                    String dateYM = "";
                    String[] s = str.split("-");
                    dateYM = s[0] + "-" + s[1];
                    date = dateYM;
                    name = s[0] + "年" + s[1] + "月";
                    LogUtil.d("HomeWorkFragment", "dateYM: " + date);
                    // A loading dialog is shown for picker changes, not for pull-to-refresh;
                    // dismissDialog closes it when the presenter reports back.
                    showLoadDialog();
                    presenter.doGetTeacherHomeworkList(date);
                }
            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * Applies one response: the month label, the course list and its prompt, the task list with
     * its empty footer, and the help button. A null task list stops right after the label, leaving
     * the lists, dialog and button as they were.
     */
    @Override
    public void loadData(GetTeacherHomeworkListBean bean) {

        List<HomeWorkMyTaskItemData> tasklist = bean.getTasklist();
        List<HomeWorkMyTaskCell> cells = bean.getCells();
        HomeWorkExtra extra = bean.getExtra();
        if (!TextUtils.isEmpty(name)) {
            tabdatetv.setText(name);
        }
        if (null == tasklist) {

            return;
        }
        // Course cells replace the header list first; the prompt decision below depends only on
        // whether they are empty.
        myCourseRecycleAdapter.setNewData(cells);
        if (cells.isEmpty()) {
            if (null == dialog) {
                dialog = new ConfirmDialog(getContext());
                dialog.setMessageStr("您还没有选择我们的课程,快去设置[我的课程]吧");
                dialog.setNegativeBtnStr("稍后设置");
                dialog.setPositiveBtnStr("立即设置");
                dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
                    @Override
                    public void onConfirm() {


                        if (BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(), "isLogined")) {
                            HomeWorkCourseManageActivity.StartActivity(getContext());
                        } else {
                            ThirdPartyLoginActivity.startActivity(getContext());
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
            } else {
                // The existing prompt is shown again only when it is not already visible.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        } else {
            // Once courses exist, a prompt left open from an earlier load is closed.
            if (null != dialog) {
                dialog.dismiss();
            }
        }
        if (tasklist.isEmpty()) {
            // Footers are removed first on both branches, so repeated loads never add emptyfooter
            // twice.
            adapter.removeAllFooterView();
            adapter.addFooterView(emptyfooter);
        } else {
            adapter.removeAllFooterView();
        }
        adapter.setNewData(tasklist);
        // A missing extra or an empty help url hides the floating button.
        if (null != extra) {
            helpactionurl = extra.getHelpactionurl();
            if (!TextUtils.isEmpty(helpactionurl)) {
                homeworkFab.setVisibility(View.VISIBLE);
            } else {
                homeworkFab.setVisibility(View.GONE);
            }
        } else {
            homeworkFab.setVisibility(View.GONE);
        }
    }


    @Override
    public void dismissDialog() {
        dismissLoadDialog();
    }

    @Override
    public void finishRefresh() {
        homeworkMytaskSmartRefreshLayout.finishRefresh();
    }


    /**
     * The contact button requires the stored login flag, like the course footer. The floating
     * button opens the help url stored by the last load.
     */
    @OnClick({R.id.homework_contact_btn, R.id.homework_fab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.homework_contact_btn:
                if (BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(), "isLogined")) {
                    HomeWorkParentInfoActivity.startActivity(getContext(), 1, getString(R.string.class_contact));
                } else {
                    ThirdPartyLoginActivity.startActivity(getContext());
                }

                break;
            case R.id.homework_fab:
                LogUtil.d("hththt", helpactionurl);
                UrlUtil.handelUrl(getContext(), helpactionurl, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter and unregisters both bus streams under the tags they were
        // registered with.
        presenter.detachView();
        RxBus.get().unregister("coursemanage", observable);
        RxBus.get().unregister("network_state_change", networkobservable);
    }
}
