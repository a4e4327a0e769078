/*
 * Lists homework followers or parents in one of two modes, chosen by the int "type" extra read in
 * parseIntent. Type 3 loads a receiver list once into a multi-check list, with a bottom bar to
 * select all and publish a task to the checked receivers. Other types use pull-to-refresh and
 * paging, tracked by pageNum. The presenter makes the requests and answers through the view
 * callbacks (loadData, loadReceiverData, loadAssignData, doDeleteSuccess, finishRefresh), which
 * fill the adapter and update the bar. An RxBus subscription on "inviteparent" reloads the list
 * when an Integer is posted, and onDestroy detaches the presenter and unregisters that
 * subscription.
 */
package com.belnerel.dingdong.clients.activity.homework;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.HomeWorkParentInfoListAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetHomeWorkFansFollowListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeWorkFansFollowListItemData;
import com.belnerel.dingdong.module_common.mvp.presenter.HomeWorkFansFollowListPresenter;
import com.belnerel.dingdong.module_common.mvp.view.HomeWorkFansFollowListView;
import com.belnerel.dingdong.module_common.utils.DisplayUtil;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RequestPermissionsHelper;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog;
import com.belnerel.dingdong.module_common.view.dialog.OneBtnDialog;
import com.belnerel.dingdong.module_common.view.swipeMenu.SwipeMenu;
import com.belnerel.dingdong.module_common.view.swipeMenu.SwipeMenuCreator;
import com.belnerel.dingdong.module_common.view.swipeMenu.SwipeMenuItem;
import com.belnerel.dingdong.module_common.view.swipeMenu.SwipeMenuListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 家长多选列表（已关注人员列表）
 */
public class HomeWorkParentInfoActivity extends BaseActivity implements HomeWorkFansFollowListView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.home_work_parent_info_list)
    SwipeMenuListView homeWorkParentInfoList;
    @BindView(R.id.home_work_parent_info_all_check_btn)
    TextView homeWorkParentInfoAllCheckBtn;
    @BindView(R.id.home_work_parent_info_send_btn)
    TextView homeWorkParentInfoSendBtn;
    @BindView(R.id.home_work_parent_info_send_root)
    ConstraintLayout homeWorkParentInfoSendRoot;
    @BindView(R.id.home_work_parent_info_smartrefreshlayout)
    SmartRefreshLayout homeWorkParentInfoSmartRefreshLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    /**
     * Holds the rows and their checked state; the select-all and send bar reads its counts and
     * checked ids from here.
     */
    private HomeWorkParentInfoListAdapter adapter;
    /**
     * Zero-based page index: reset to 0 for every refresh and incremented before each load-more
     * request.
     */
    private int pageNum;
    /**
     * Screen mode from the intent, defaulting to 0; 3 is the receiver picker, 1 adds swipe-delete
     * and the "+学生" menu item, and any other value is a plain pageable list.
     */
    private int type;
    private View headerView;
    private MenuItem menuItem;
    /**
     * Only one of bookid or taskid picks the publish call in onViewClicked, and bookid wins when
     * both are set; neither launcher below puts taskid, so it is filled only when the intent
     * carries it.
     */
    private String bookid, category, taskid;
    private String title;
    /**
     * Kept so onDestroy can unregister the same instance that was registered.
     */
    private Observable<Integer> observable;

    /**
     * Text view inside the list header that shows the total info string from the server.
     */
    private TextView homeWorkFansTotalTv;
    private HomeWorkFansFollowListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_work_parent_info_layout);
        ButterKnife.bind(this);
        startObserver();
        // parseIntent must run before initView, because initView and the toolbar read type and
        // title.
        parseIntent();
        initView();
        // The presenter is created only after the views are bound and set up, since its callbacks
        // touch the adapter and the refresh layout.
        presenter = new HomeWorkFansFollowListPresenter(this, this);
        // type 3: 选择任务接收人
        if (type == 3) {
            presenter.doGetHomeWorkReceiverList(1);

        } else {
            // autoRefresh fires the onRefresh listener set in initView, which resets pageNum and
            // requests page 0 as a refresh.
            homeWorkParentInfoSmartRefreshLayout.autoRefresh();

        }
    }

    /**
     * Launcher that carries bookid and category, so the send button publishes through
     * doAssignToSome.
     */
    public static void startActivity(Context context, int type, String title, String bookid, String category) {
        Intent intent = new Intent(context, HomeWorkParentInfoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("bookid", bookid);
        intent.putExtra("category", category);
        context.startActivity(intent);
    }

    /**
     * Launcher without bookid or category; those fields stay null after parseIntent.
     */
    public static void startActivity(Context context, int type, String title) {
        Intent intent = new Intent(context, HomeWorkParentInfoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 注册观察者
     */
    private void startObserver() {
        observable = RxBus.get().register("inviteparent", Integer.class);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // A posted 3 reloads the receiver list, and any other value is used as the list
                // type for a fresh page 0; it is the posted value, not this screen's type, that
                // goes to the request.
                if (integer.intValue() == 3) {
                    presenter.doGetHomeWorkReceiverList(1);

                } else {
                    pageNum = 0;
                    presenter.doGetHomeWorkFansFollowList(integer, pageNum, true);

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("HomeWorkActivity", throwable.getMessage());
            }
        });
    }

    /**
     * 解析Intent数据
     */
    private void parseIntent() {
        // The hasExtra checks leave bookid and taskid null when the extras are absent, which the
        // send button relies on to choose a publish call.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("bookid")) {
                bookid = intent.getStringExtra("bookid");
            }
            if (intent.hasExtra("taskid")) {
                taskid = intent.getStringExtra("taskid");
            }
            type = intent.getIntExtra("type", 0);
            title = intent.getStringExtra("title");
            category = intent.getStringExtra("category");
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        initToolbarHelper();
        initListViewHeader();
        adapter = new HomeWorkParentInfoListAdapter(this);

        // In receiver mode the refresh layout is disabled, so there is no pull or load-more, and
        // the list switches to multi-check with the bottom bar shown.
        if (type == 3) {
            homeWorkParentInfoSmartRefreshLayout.setEnabled(false);
            adapter.setMultipleCheck(true);
            homeWorkParentInfoSendRoot.setVisibility(View.VISIBLE);
        } else {
            homeWorkParentInfoSendRoot.setVisibility(View.GONE);
            adapter.setMultipleCheck(false);
            homeWorkParentInfoSmartRefreshLayout.setEnabled(true);
            homeWorkParentInfoSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    pageNum = 0;
                    doGetHomeWorkParentInfoList(true);
                }

                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Pre-increment before the request: after pages 0 and 1 have loaded, a
                    // load-more asks for page 2 with refresh false, so loadData appends instead of
                    // clearing.
                    ++pageNum;
                    doGetHomeWorkParentInfoList(false);
                }
            });
        }


        // type 1: 列表项可侧滑删除
        if (type == 1) {
            // The swipe menu and its click handler are installed only in type 1; the tapped row
            // position goes to the delete confirmation.
            homeWorkParentInfoList.setMenuCreator(getSwipeMenuCreator());
            homeWorkParentInfoList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                    showDelDialog(position);
                    return false;
                }
            });
        }
        homeWorkParentInfoList.setAdapter(adapter);
        homeWorkParentInfoList.setRefreshLayout(homeWorkParentInfoSmartRefreshLayout);

        adapter.setOnCallBtnClickListener(new HomeWorkParentInfoListAdapter.OnCallBtnClickListener() {
            @Override
            public void onCallBtnClick(String phone) {
                // An empty phone number shows a toast and no call dialog.
                if (AsStrUtils.isEmpty(phone)) {
                    ToastUtil.showToast(HomeWorkParentInfoActivity.this, "电话号码为空！");
                    return;
                }
                showDialog(phone);
            }

            @Override
            public void onChecked() {
                // Three bar states follow from the checks: with 5 rows and all 5 checked it shows
                // "取消全选" and "发布任务(5人可接收)"; with 2 checked it shows "全选" and "发布任务(2人可接收)"; with
                // none checked the send button is disabled and reads "发布任务".
                if (adapter.isCheckedAll()) {

                    homeWorkParentInfoAllCheckBtn.setText("取消全选");
                    homeWorkParentInfoSendBtn.setBackgroundResource(R.drawable.long_btn);
                    homeWorkParentInfoSendBtn.setEnabled(true);
                    homeWorkParentInfoSendBtn.setText("发布任务(" + adapter.GetCheckedCount() + "人可接收)");
                } else if (adapter.GetCheckedCount() > 0) {
                    homeWorkParentInfoAllCheckBtn.setText("全选");
                    homeWorkParentInfoSendBtn.setBackgroundResource(R.drawable.long_btn);
                    homeWorkParentInfoSendBtn.setEnabled(true);
                    homeWorkParentInfoSendBtn.setText("发布任务(" + adapter.GetCheckedCount() + "人可接收)");
                } else {
                    homeWorkParentInfoAllCheckBtn.setText("全选");
                    homeWorkParentInfoSendBtn.setBackgroundResource(R.drawable.long_btn_unable);
                    homeWorkParentInfoSendBtn.setEnabled(false);
                    homeWorkParentInfoSendBtn.setText("发布任务");
                }
            }
        });
    }

    private void showDialog(final String phone) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(HomeWorkParentInfoActivity.this);
        confirmDialog.setTitleStr(phone);
        confirmDialog.setPositiveBtnStr("呼叫");
        confirmDialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // ACTION_CALL places the call directly and needs CALL_PHONE, so the intent is
                // built only inside the callback that the permission helper runs.
                new RequestPermissionsHelper(mContext)
                        .requestPermissions(() -> {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + phone);
                            intent.setData(data);
                            startActivity(intent);
                        }, Manifest.permission.CALL_PHONE);

            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.show();
    }

    private SwipeMenuCreator getSwipeMenuCreator() {
        return new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem item = new SwipeMenuItem(getApplicationContext());
                item.setBackground(R.color.red);
                // The delete button is 60dp wide, converted to pixels for the current screen
                // density.
                item.setWidth(DisplayUtil.dp2px(HomeWorkParentInfoActivity.this, 60));
                item.setTitle(getString(R.string.delete));
                item.setTitleSize(18);
                item.setTitleColor(Color.WHITE);
                menu.addMenuItem(item);
            }
        };
    }

    private void showDelDialog(final int position) {
        final ConfirmDialog dialog = new ConfirmDialog(HomeWorkParentInfoActivity.this);
        dialog.setMessageStr(getString(R.string.sure_to_delete));
        dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // The userid and phone are read from the adapter at the swiped position; on
                // success doDeleteSuccess reloads the list from page 0.
                presenter.doDeleteFans(adapter.getItem(position).getUserid(),
                        adapter.getItem(position).getPhone());
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void doGetHomeWorkParentInfoList(boolean refresh) {
        presenter.doGetHomeWorkFansFollowList(type, pageNum, refresh);
    }

    /**
     * 初始化Toolbar相关视图
     */
    protected void initToolbarHelper() {
        // The toolbar title is blanked first, so when the intent title is empty the bar shows no
        // text instead of a default label.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null && !TextUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_homework_rule, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The item is hidden each time the menu is prepared; loadData and loadReceiverData show it
        // only in type 1 after data arrives, and tapping it opens the invite screen.
        menuItem = menu.findItem(R.id.menu_homework_rule);
        menuItem.setTitle("+学生");
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                HomeWorkInviteParentActivity.startActivity(HomeWorkParentInfoActivity.this);
                return true;
            }
        });
        menuItem.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    private void initListViewHeader() {
        // The header is wrapped in a centered LinearLayout and stays hidden until a non-empty
        // total info string arrives.
        LinearLayout layoutView = new LinearLayout(this);
        layoutView.setGravity(Gravity.CENTER);
        headerView = View.inflate(this, R.layout.home_work_fans_list_header, null);
        homeWorkFansTotalTv = (TextView) headerView.findViewById(R.id.home_work_fans_total_tv);
        layoutView.addView(headerView);
        homeWorkParentInfoList.addHeaderView(layoutView);
        headerView.setVisibility(View.GONE);

    }

    @Override
    public void finishRefresh(boolean refresh) {
        // The refresh flag tells the presenter's callback which animation to stop: pull-refresh
        // when true, load-more when false.
        if (refresh) {
            homeWorkParentInfoSmartRefreshLayout.finishRefresh();
        } else {
            homeWorkParentInfoSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setLoadmoreFinished(boolean finish) {
        // When finish is true the layout stops offering load-more, so pageNum is not advanced past
        // the last page.
        homeWorkParentInfoSmartRefreshLayout.setNoMoreData(finish);
    }

    @Override
    public void loadData(boolean refresh, List<HomeWorkFansFollowListItemData> list, String totalInfo) {
        if (null != menuItem && type == 1) {
            menuItem.setVisible(true);
        }
        // A refresh clears the old rows before appending; a load-more keeps them, so pages add up
        // in order.
        if (refresh) {
            adapter.clearAll();
        }
        adapter.appendToList(list);
        // An empty total info string leaves the header as it was, so any text shown earlier stays
        // visible.
        if (!AsStrUtils.isEmpty(totalInfo)) {
            headerView.setVisibility(View.VISIBLE);
            homeWorkFansTotalTv.setText(totalInfo);
        }
    }

    @Override
    public void loadReceiverData(GetHomeWorkFansFollowListBean getHomeWorkFansFollowListBean) {
        if (null != menuItem && type == 1) {
            menuItem.setVisible(true);
        }
        List<HomeWorkFansFollowListItemData> list = getHomeWorkFansFollowListBean.getHomeworkfansfollowlist();
        String totalInfo = getHomeWorkFansFollowListBean.getTotalinfo();
        // The receiver list always replaces the adapter contents, since it is loaded as a single
        // page.
        adapter.clearAll();
        adapter.appendToList(list);
        if (!AsStrUtils.isEmpty(totalInfo)) {
            headerView.setVisibility(View.VISIBLE);
            homeWorkFansTotalTv.setText(totalInfo);
        }


        // The bar is rebuilt from the adapter's check state after the new rows are in, using the
        // same three-way rule as onChecked.
        if (adapter.isCheckedAll()) {

            homeWorkParentInfoAllCheckBtn.setText("取消全选");
            homeWorkParentInfoSendBtn.setBackgroundResource(R.drawable.long_btn);
            homeWorkParentInfoSendBtn.setEnabled(true);
            homeWorkParentInfoSendBtn.setText("发布任务(" + adapter.GetCheckedCount() + "人可接收)");
        } else if (adapter.GetCheckedCount() > 0) {
            homeWorkParentInfoAllCheckBtn.setText("全选");
            homeWorkParentInfoSendBtn.setBackgroundResource(R.drawable.long_btn);
            homeWorkParentInfoSendBtn.setEnabled(true);
            homeWorkParentInfoSendBtn.setText("发布任务(" + adapter.GetCheckedCount() + "人可接收)");
        } else {
            homeWorkParentInfoAllCheckBtn.setText("全选");
            homeWorkParentInfoSendBtn.setBackgroundResource(R.drawable.long_btn_unable);
            homeWorkParentInfoSendBtn.setEnabled(false);
            homeWorkParentInfoSendBtn.setText("发布任务");
        }
    }

    @Override
    public void loadFollowState() {
    }

    @Override
    public void loadAssignData(String actionurl) {

        // With an action URL, the dialog's negative button is labelled "分享" and opens that URL
        // through UrlUtil; without one, a single-button dialog only confirms success.
        if (!TextUtils.isEmpty(actionurl)) {
            final ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setMessageStr("发布成功!");
            confirmDialog.setNegativeBtnStr("分享");
            confirmDialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
                @Override
                public void onConfirm() {
                }

                @Override
                public void onCancel() {
                    UrlUtil.handelUrl(HomeWorkParentInfoActivity.this, actionurl, true);
                }
            });
            confirmDialog.show();
        } else {
            OneBtnDialog oneBtnDialog = new OneBtnDialog(this);
            oneBtnDialog.setMessageStr("发布成功!");
            oneBtnDialog.setLsn(new OneBtnDialog.onConfirmDialogListener() {
                @Override
                public void onConfirm() {

                }
            });
            oneBtnDialog.show();
        }
        // Posts 1 on the "coursemanage" channel after either dialog is shown, for whichever
        // screens listen on it.
        RxBus.get().post("coursemanage", 1);


    }

    @Override
    public void showLoadingDialog() {
        showLoadDialog();
    }

    @Override
    public void showLoadingDialog(String str) {
        showLoadDialog(str);
    }

    @Override
    public void dismissLoadingDialog() {
        dismissLoadDialog();
    }

    @Override
    public void doDeleteSuccess() {
        ToastUtil.showToast(this, "删除成功");
        // Reloads from the first page as a refresh, so loadData clears the adapter before
        // appending that page.
        pageNum = 0;
        // This reload always uses the screen's own type, unlike the RxBus handler, which uses the
        // posted value.
        presenter.doGetHomeWorkFansFollowList(type, pageNum, true);
    }

    @Override
    public void showLoadView() {
        // The null checks keep these callbacks from failing when the layouts are not bound.
        if (loadingLayout != null)
            loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorView() {
        if (errorLayout != null)
            errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadView() {
        if (loadingLayout != null)
            loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideErrorView() {
        if (errorLayout != null)
            errorLayout.setVisibility(View.GONE);
    }

    @OnClick({R.id.home_work_parent_info_all_check_btn, R.id.home_work_parent_info_send_btn, R.id.btn_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                // The retry button on the error view reloads the list that matches this type.
                if (type == 3) {
                    presenter.doGetHomeWorkReceiverList(1);
                } else {
                    pageNum = 0;
                    doGetHomeWorkParentInfoList(true);
                }
                break;
            case R.id.home_work_parent_info_all_check_btn:
                // The current all-checked state is passed to SelectAll, and the bar is set from
                // the state after the call; any result other than all checked disables the send
                // button.
                adapter.SelectAll(adapter.isCheckedAll());
                if (adapter.isCheckedAll()) {

                    homeWorkParentInfoAllCheckBtn.setText("取消全选");
                    homeWorkParentInfoSendBtn.setBackgroundResource(R.drawable.long_btn);
                    homeWorkParentInfoSendBtn.setEnabled(true);
                    homeWorkParentInfoSendBtn.setText("发布任务(" + adapter.GetCheckedCount() + "人可接收)");
                } else {
                    homeWorkParentInfoAllCheckBtn.setText("全选");
                    homeWorkParentInfoSendBtn.setBackgroundResource(R.drawable.long_btn_unable);
                    homeWorkParentInfoSendBtn.setEnabled(false);
                    homeWorkParentInfoSendBtn.setText("发布任务");
                }
                LogUtil.d("HomeWorkParentInfoActiv", "adapter.isCheckedAll():" + adapter.isCheckedAll());
                break;
            case R.id.home_work_parent_info_send_btn:
                // The checked receivers come back as one string from the adapter; an empty string
                // means none is checked, so a toast is shown and nothing is sent.
                String receiverList = adapter.GetCheckedData();
                LogUtil.d("HomeWorkParentInfoActiv", "用户id:" + receiverList);
                if ("".equals(receiverList)) {
                    ToastUtil.showToast(mContext, "请最少设置一个接收人");
                    return;
                }
                // bookid is checked first, so doAssignToSome wins when both ids are set; when both
                // are null the click sends nothing.
                if (null != bookid) {
                    presenter.doAssignToSome(bookid, category, receiverList);
                } else if (null != taskid) {
                    presenter.doAssignToParent(taskid, receiverList);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached so late responses do not call back into this activity, and the
        // bus subscription is removed by its channel name and the stored observable.
        presenter.detachView();
        RxBus.get().unregister("inviteparent", observable);
    }
}
