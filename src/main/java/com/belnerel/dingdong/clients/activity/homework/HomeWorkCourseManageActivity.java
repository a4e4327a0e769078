/*
 * Lists the courses from the presenter and lets the user switch each one in or out of their own
 * set, with one server request per switch change. onCreate reads the role and asks for the list. A
 * switch change records the switch, course id and wanted state in the pending fields, then sends
 * an add or remove request. The answer arrives in loadSuccess or loadFail: loadSuccess either
 * takes the server's list or patches the matching row and moves the switch. The pending fields are
 * shared, so a second change made before the first answer overwrites them.
 */
package com.belnerel.dingdong.clients.activity.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.HomeWorkCourseManageRecycleAdapter;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.Homework_GetOwnCourseBean;
import com.belnerel.dingdong.module_common.mvp.presenter.HomeWorkCourseManagePresenter;
import com.belnerel.dingdong.module_common.mvp.view.HomeWorkCourseManageView;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_common.view.scroll.MyDividerItemDecoration;

import java.util.List;

/**
 * 课程管理：列出全部课程，开关添加或移除“我的课程”，改动后经 RxBus "coursemanage" 通知作业页
 * （老师为 1）或家长首页（role 为 "baby" 时为 2）刷新。
 */
public class HomeWorkCourseManageActivity extends BaseActivity implements HomeWorkCourseManageView {

    /**
     * Values of the request's operation: add the course to my courses, or take it out.
     */
    private static final int OPERATION_ADD = 1;
    /**
     * Sent for a switch turned off. OPERATION_ADD is sent for a switch turned on.
     */
    private static final int OPERATION_REMOVE = 0;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.homework_course_manage_rv)
    RecyclerView homeworkCourseManageRv;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;

    private HomeWorkCourseManagePresenter presenter;
    private HomeWorkCourseManageRecycleAdapter adapter;
    /**
     * "baby" for a parent's courses; empty (teacher) when started without it.
     */
    private String role;

    /**
     * The switch and course of the running request, applied when it succeeds.
     */
    private SwitchView pendingSwitch;
    private String pendingCourseId;
    /**
     * The state the switch should reach if the request succeeds. It outlives pendingSwitch, which
     * both success and failure clear.
     */
    private boolean pendingChecked;

    /**
     * Adds no role extra, so role stays null and a successful change posts 1.
     */
    public static void StartActivity(Context context) {
        context.startActivity(new Intent(context, HomeWorkCourseManageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_homework_course_manage);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent.
            role = getIntent().getStringExtra("role");
        }
        initView();
        presenter = new HomeWorkCourseManagePresenter(this, this);
        // The first load passes true, while the refresh button passes false.
        presenter.doGetOwnCourse(role, true);
    }

    private void initView() {
        initToolbarHelper();
        adapter = new HomeWorkCourseManageRecycleAdapter(R.layout.screens_homework_course_manage_item);
        homeworkCourseManageRv.setLayoutManager(new LinearLayoutManager(this));
        homeworkCourseManageRv.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        homeworkCourseManageRv.setAdapter(adapter);
        adapter.setListener(new HomeWorkCourseManageRecycleAdapter.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchView view, String id, boolean isChecked) {
                // The switch moves only once the server has accepted the change.
                pendingSwitch = view;
                pendingCourseId = id;
                pendingChecked = isChecked;
                // For example, turning a switch on sends 1 with that course's id, and turning it
                // off sends 0.
                presenter.doManageOwnCourse(role, id, isChecked ? OPERATION_ADD : OPERATION_REMOVE);
            }
        });
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.screens_course_manage_title));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @OnClick(R.id.btn_refresh)
    public void onClick() {
        presenter.doGetOwnCourse(role, false);
    }

    @Override
    public void showErrorView() {
        // Each view method checks its layout for null before touching it.
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadData(Homework_GetOwnCourseBean getOwnCourseBean) {
        // A null answer and a null list both end in the empty-data toast, the same as an empty
        // list.
        List<Homework_GetOwnCourseBean.CourselistBean> list = getOwnCourseBean == null ? null : getOwnCourseBean.getCourselist();
        adapter.setNewData(list);
        if (list == null || list.isEmpty()) {
            ToastUtil.showToast(this, getString(R.string.empty_data));
        }
    }

    @Override
    public void showLoadDialog(int operation) {
        // 1 picks the adding text. Any other value, including 0, picks the removing text.
        showLoadDialog(getString(operation == OPERATION_ADD ? R.string.screens_course_adding : R.string.screens_course_removing));
    }

    @Override
    public void loadSuccess(Homework_GetOwnCourseBean getOwnCourseBean) {
        // There are two cases. If the answer has a list, the whole list is replaced. If not, only
        // the row whose course id equals pendingCourseId gets isselected 1 or 0, and the pending
        // switch is toggled to match.
        if (getOwnCourseBean != null && getOwnCourseBean.getCourselist() != null) {
            // The answer holds the courses as they are now.
            adapter.setNewData(getOwnCourseBean.getCourselist());
        } else {
            for (Homework_GetOwnCourseBean.CourselistBean bean : adapter.getData()) {
                // Rows with a null course id are skipped. If several rows share the id, each of
                // them is updated.
                if (bean.getCourseid() != null && bean.getCourseid().equals(pendingCourseId)) {
                    bean.setIsselected(pendingChecked ? 1 : 0);
                }
            }
            if (pendingSwitch != null) {
                pendingSwitch.toggleSwitch(pendingChecked);
            }
        }
        // Only the switch is cleared. The id and state stay until the next change overwrites them.
        pendingSwitch = null;
        // 1 refreshes the teacher's homework pages, 2 the parent's main page.
        RxBus.get().post("coursemanage", "baby".equals(role) ? 2 : 1);
    }

    @Override
    public void loadFail() {
        // The switch has not moved, so it still shows the saved state.
        pendingSwitch = null;
        ToastUtil.showToast(this, getString(R.string.handle_error));
    }

    @Override
    public void hideLoadDialog() {
        dismissLoadDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached after the base class has run its own teardown.
        presenter.detachView();
    }
}
