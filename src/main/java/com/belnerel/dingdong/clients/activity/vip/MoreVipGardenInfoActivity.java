/*
 * Shows one kindergarten's details, fetched by MoreVipGardenInfoPresenter for the "kinderid"
 * passed in the intent. onCreate binds views, sets up the toolbar, creates the presenter and
 * requests the data, and the presenter then reports back through the MoreVipGardenInfoView
 * methods: LoadData fills the text views, and the show/hide methods toggle the loading and error
 * layouts. LoadData also keeps the course list, which a tap on the course count shows as a bottom
 * sheet. The refresh button repeats the request, and the presenter is detached in onDestroy.
 */
package com.belnerel.dingdong.clients.activity.vip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetVipKindergartenInfoBean;
import com.belnerel.dingdong.module_common.mvp.presenter.MoreVipGardenInfoPresenter;
import com.belnerel.dingdong.module_common.mvp.view.MoreVipGardenInfoView;
import com.belnerel.dingdong.module_common.view.dialog.MyBottomSheetDialog;
import com.belnerel.dingdong.module_common.view.dialog.OneBtnDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MoreVipGardenInfoActivity extends BaseActivity implements MoreVipGardenInfoView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_director_type)
    TextView tvDirectorType;
    @BindView(R.id.more_vip_garden_info_director_name_tv)
    TextView moreVipGardenInfoDirectorNameTv;
    @BindView(R.id.more_vip_garden_info_director_phone_tv)
    TextView moreVipGardenInfoDirectorPhoneTv;
    @BindView(R.id.more_vip_garden_info_garden_name_tv)
    TextView moreVipGardenInfoGardenNameTv;
    @BindView(R.id.more_vip_garden_info_garden_address_tv)
    TextView moreVipGardenInfoGardenAddressTv;
    @BindView(R.id.more_vip_garden_info_students_count_tv)
    TextView moreVipGardenInfoStudentsCountTv;
    @BindView(R.id.more_vip_garden_info_use_course_tv)
    TextView moreVipGardenInfoUseCourseTv;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    /**
     * Stays null when the intent has no "kinderid" extra, and is passed to the presenter as it is.
     */
    private String kinderid;
    /**
     * Set by LoadData and read later by showCourseDialog; it stays null until data has loaded.
     */
    private List<String> courselist;
    private MoreVipGardenInfoPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_vip_garden_info_layout);
        ButterKnife.bind(this);
        parseIntent();
        initView();
        // Created after binding and toolbar setup, so its callbacks find the views ready.
        presenter = new MoreVipGardenInfoPresenter(this, this);
        presenter.doGetVipKindergartenInfo(kinderid);
    }

    private void parseIntent() {
        if (null != getIntent() && getIntent().hasExtra("kinderid")) {
            kinderid = getIntent().getStringExtra("kinderid");
        }
    }

    /**
     * 初始化toolbar
     */
    protected void initToolbarHelper() {
        // The title is cleared before the toolbar becomes the action bar, and the visible title is
        // then set from R.string.vip_gardeninfo.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.vip_gardeninfo);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void initView() {
        initToolbarHelper();
    }


    @Override
    public void LoadData(GetVipKindergartenInfoBean bean) {
        GetVipKindergartenInfoBean.InfoBean infoBean = bean.getInfo();
        // With no info object, the method returns and every view keeps its earlier text.
        if (infoBean == null) {
            return;
        }
        String address = infoBean.getAddress();
        String count = infoBean.getCount();
        courselist = infoBean.getCourselist();
        String kindergardenname = infoBean.getKindergardenname();
        String name = infoBean.getName();
        String phone = infoBean.getPhone();
        String category = infoBean.getCategory();
        // Each field is written only when non-empty, so missing values leave the layout's default
        // text in place.
        if (!TextUtils.isEmpty(name)) {
            moreVipGardenInfoDirectorNameTv.setText(name);
        }
        if (!TextUtils.isEmpty(phone)) {
            moreVipGardenInfoDirectorPhoneTv.setText(phone);
        }
        if (!TextUtils.isEmpty(kindergardenname)) {
            moreVipGardenInfoGardenNameTv.setText(kindergardenname);
        }
        if (!TextUtils.isEmpty(address)) {
            moreVipGardenInfoGardenAddressTv.setText(address);
        }
        if (!TextUtils.isEmpty(count)) {
            moreVipGardenInfoStudentsCountTv.setText(count);
        }
        // Shows the course count rather than the names, for example 3 courses gives "3门课程"; the
        // names appear only in the dialog.
        if (null != courselist) {
            moreVipGardenInfoUseCourseTv.setText(courselist.size() + "门课程");
        }
        // Category "1" shows "合作园所"; any other value, including null, shows "试用园所", because equals
        // is called on the literal.
        if ("1".equals(category)) {
            tvDirectorType.setText("合作园所");
        } else {
            tvDirectorType.setText("试用园所");
        }
    }

    /**
     * Refresh repeats the request with the same kinderid, and tapping the course count opens the
     * course list.
     */
    @OnClick({R.id.btn_refresh, R.id.more_vip_garden_info_use_course_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                presenter.doGetVipKindergartenInfo(kinderid);
                break;
            case R.id.more_vip_garden_info_use_course_tv:
                showCourseDialog();
                break;
            default:
                break;
        }
    }

    private void showCourseDialog() {
        // Each course name is trimmed before display; a null or empty list shows a one-button
        // dialog with "未找到科目数据" instead.
        if (null != courselist && !courselist.isEmpty()) {
            String[] courses = new String[courselist.size()];
            for (int i = 0; i < courselist.size(); i++) {
                courses[i] = courselist.get(i).trim();
            }
            showCourseBottomSheet(courses);
        } else {
            OneBtnDialog oneBtnDialog = new OneBtnDialog(MoreVipGardenInfoActivity.this);
            oneBtnDialog.setMessage("未找到科目数据");
            oneBtnDialog.show();
        }
    }

    private void showCourseBottomSheet(String[] courses) {
        MyBottomSheetDialog myBottomSheetDialog = new MyBottomSheetDialog(MoreVipGardenInfoActivity.this);
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList before being
        // handed to the dialog.
        myBottomSheetDialog.setList(new ArrayList<>(Arrays.asList(courses)));
        myBottomSheetDialog.setTitlestr("使用课程如下");
        myBottomSheetDialog.show();
    }

    @Override
    public void hideError() {
        // All four show/hide callbacks check their layout for null before use, so a call while the
        // field is unset does nothing instead of throwing.
        if (null != errorLayout) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError() {
        if (null != errorLayout) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        if (null != loadingLayout) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (null != loadingLayout) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter created in onCreate after the base class teardown
        // has run.
        presenter.detachView();
    }
}
