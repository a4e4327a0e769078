/*
 * Builds and submits the kindergarten authentication form. onCreate finds the views, prefills name
 * and phone from the extras and asks the presenter for the course list, which arrives in
 * loadCourseList. Taps on area, start date, courses and birthday open pickers that write into the
 * text views and into addresscode and coursecode. The submit button runs doSubmit, which validates
 * the form and sends it through the presenter; loadSuccess then shows a dialog that closes the
 * screen. Loading feedback goes through showDailog and dismissDailog.
 */
package com.belnerel.dingdong.clients.activity.vip;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.KindergartenCourseListItemData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.MultipleChoiceDialgoItemBean;
import com.belnerel.dingdong.module_common.mvp.presenter.MoreVipVerifyGardenPresenter;
import com.belnerel.dingdong.module_common.mvp.view.MoreVipVerifyGardenView;
import com.belnerel.dingdong.module_common.utils.ContactPhoneUtils;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.view.dialog.AreaSelectorDialog;
import com.belnerel.dingdong.module_common.view.dialog.DateSelectorDialog;
import com.belnerel.dingdong.module_common.view.dialog.MultipleChoiceDialog;
import com.belnerel.dingdong.module_common.view.dialog.OneBtnDialog;
import com.melnotro.lib.utils.AsStrUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 园所认证：园长姓名和手机号（extras "name"、"phone"，可为空）、园所名称、地区和地址、学生人数、
 * 开始使用时间、使用课程（课程列表来自服务器）、加盟商和园长生日，提交后等待审核。
 * On success the server's message is shown, the VIP screens are told to refresh ("vipupdateui")
 * and the screen closes.
 */
public class MoreVipVerifyGardenActivity extends BaseActivity implements MoreVipVerifyGardenView, View.OnClickListener {

    /**
     * 认证的园所类别，与工作台新建园所相同
     */
    private static final String CATEGORY = "basic";

    private EditText nameEt;
    private EditText phoneEt;
    private EditText gardenNameEt;
    private TextView areaTv;
    private EditText addressEt;
    private EditText countEt;
    private TextView usetimeTv;
    private TextView courseTv;
    private EditText franchiserNameEt;
    private EditText franchiserPhoneEt;
    private TextView birthdayTv;
    private MoreVipVerifyGardenPresenter presenter;
    /**
     * Courses offered by the server; their selected flags carry the user's choice.
     */
    private final List<MultipleChoiceDialgoItemBean> courseList = new ArrayList<>();
    /**
     * Holds the ids string the course dialog returns; it stays empty until courses are chosen, and
     * submit refuses while it is empty.
     */
    private String coursecode = "";
    /**
     * The district id from the area dialog. Submit does not check it, so it goes out empty if no
     * area was picked.
     */
    private String addresscode = "";

    public static void startActivity(Context context, String name, String phone) {
        Intent intent = new Intent(context, MoreVipVerifyGardenActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_vip_verify_garden_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.vip_verify_garden));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        nameEt = (EditText) findViewById(R.id.more_vip_verify_garden_name_et);
        phoneEt = (EditText) findViewById(R.id.more_vip_verify_garden_phone_et);
        gardenNameEt = (EditText) findViewById(R.id.more_vip_verify_garden_garden_name_et);
        areaTv = (TextView) findViewById(R.id.more_vip_verify_garden_area_tv);
        addressEt = (EditText) findViewById(R.id.more_vip_verify_garden_address_et);
        countEt = (EditText) findViewById(R.id.more_vip_verify_garden_count_et);
        usetimeTv = (TextView) findViewById(R.id.more_vip_verify_garden_usetime_tv);
        courseTv = (TextView) findViewById(R.id.more_vip_verify_garden_course_tv);
        franchiserNameEt = (EditText) findViewById(R.id.more_vip_verify_garden_franchiser_name_et);
        franchiserPhoneEt = (EditText) findViewById(R.id.more_vip_verify_garden_franchiser_phone_et);
        birthdayTv = (TextView) findViewById(R.id.more_vip_verify_garden_birthday_tv);
        areaTv.setOnClickListener(this);
        usetimeTv.setOnClickListener(this);
        courseTv.setOnClickListener(this);
        birthdayTv.setOnClickListener(this);
        findViewById(R.id.more_vip_verify_garden_submit_btn).setOnClickListener(this);

        // The name and phone typed on the VIP screen come along; empty ones leave the fields blank.
        nameEt.setText(getIntent().getStringExtra("name"));
        phoneEt.setText(getIntent().getStringExtra("phone"));

        presenter = new MoreVipVerifyGardenPresenter(this, this);
        // An empty id asks for the courses any kindergarten can take.
        presenter.getKindergartenCourseList("");
    }

    @Override
    public void onClick(View v) {
        // Every clickable view registered in onCreate lands here and is matched by its id.
        switch (v.getId()) {
            case R.id.more_vip_verify_garden_area_tv:
                AreaSelectorDialog areaDialog = new AreaSelectorDialog(this);
                areaDialog.setLsn(new AreaSelectorDialog.onConfirmDialogListener() {
                    @Override
                    public void onConfirm(String addressStr, String mCurrentDisstrictId) {
                        areaTv.setText(addressStr);
                        // Text and code are both written only on confirm, so they always describe
                        // the same district; cancel keeps the earlier choice.
                        addresscode = mCurrentDisstrictId;
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                areaDialog.show();
                break;
            case R.id.more_vip_verify_garden_usetime_tv:
                // Starts the picker from whatever date text is already shown.
                DateSelectorDialog dateDialog = new DateSelectorDialog(this, usetimeTv.getText().toString(), false);
                dateDialog.setLsn(new DateSelectorDialog.onConfirmDialogListener() {
                    @Override
                    public void onConfirm(String date) {
                        // The confirmed text is sent as usetime exactly as displayed.
                        usetimeTv.setText(date);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.more_vip_verify_garden_course_tv:
                showCourseDialog();
                break;
            case R.id.more_vip_verify_garden_birthday_tv:
                // A birthday lies decades back, beyond the date wheel's range, so the platform
                // picker is used.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months count from 0, so picking 5 March 1990 gives month 2,
                        // which prints as "1990-03-05".
                        birthdayTv.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
                    }
                }, calendar.get(Calendar.YEAR) - 30, 0, 1).show();
                break;
            case R.id.more_vip_verify_garden_submit_btn:
                doSubmit();
                break;
        }
    }

    private void showCourseDialog() {
        // Empty when the fetch has not returned yet or when the server gave no courses. Each tap
        // here starts another fetch.
        if (courseList.isEmpty()) {
            // The list may not have arrived yet; ask again.
            showToast("正在获取课程列表");
            presenter.getKindergartenCourseList("");
            return;
        }
        MultipleChoiceDialog dialog = new MultipleChoiceDialog(this);
        // Hands over the shared list itself, so choices marked in one opening are still there the
        // next time.
        dialog.setLsit(courseList);
        dialog.setLsn(new MultipleChoiceDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String selectedIds, int selectedNum) {
                coursecode = selectedIds;
                // For example, three chosen courses show "3门课程"; choosing none clears the label.
                courseTv.setText(selectedNum > 0 ? selectedNum + "门课程" : "");
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    private void doSubmit() {
        String name = nameEt.getText().toString().trim();
        String phone = phoneEt.getText().toString().trim();
        String gardenName = gardenNameEt.getText().toString().trim();
        String address = addressEt.getText().toString().trim();
        String count = countEt.getText().toString().trim();
        String franchiserPhone = franchiserPhoneEt.getText().toString().trim();
        // Checks run in order; the first failure shows a toast and nothing is sent.
        if (AsStrUtils.isEmpty(name)) {
            showToast("姓名不能为空");
            return;
        }
        if (!ContactPhoneUtils.isMobileNO(phone)) {
            showToast("请输入正确的手机号！");
            return;
        }
        if (AsStrUtils.isEmpty(gardenName)) {
            showToast("园所名称不能为空");
            return;
        }
        if (AsStrUtils.isEmpty(address)) {
            showToast("地址不能为空");
            return;
        }
        // Only checks that the count is not empty; the number itself is not checked here.
        if (AsStrUtils.isEmpty(count)) {
            showToast("学生人数不能为空");
            return;
        }
        if (AsStrUtils.isEmpty(coursecode)) {
            showToast("请选择使用课程");
            return;
        }
        // The franchiser phone is optional: empty passes, anything else must be a valid mobile
        // number. The franchiser name is not checked.
        if (!AsStrUtils.isEmpty(franchiserPhone) && !ContactPhoneUtils.isMobileNO(franchiserPhone)) {
            showToast("请输入正确的加盟商手机号！");
            return;
        }
        // The presenter passes its fourteen arguments on by position as category, name, phone,
        // kindergardenname, address, addresscode, usetime, count, coursecode, longitude, latitude,
        // franchisername, franchiserphone and birthday. No location fix is taken here.
        presenter.KindergardenAuthApply(CATEGORY, name, phone, gardenName, areaTv.getText().toString() + address,
                addresscode, usetimeTv.getText().toString(), count, coursecode, "", "",
                franchiserNameEt.getText().toString().trim(), franchiserPhone, birthdayTv.getText().toString());
    }

    @Override
    public void loadCourseList(List<KindergartenCourseListItemData> data) {
        // Cleared first, so a repeated fetch replaces the options instead of adding duplicates. A
        // null response leaves the list empty, and the next tap on courses fetches again.
        courseList.clear();
        if (data == null) {
            return;
        }
        for (KindergartenCourseListItemData course : data) {
            MultipleChoiceDialgoItemBean bean = new MultipleChoiceDialgoItemBean();
            bean.setId(course.getCourseid());
            bean.setTitle(course.getCoursename());
            courseList.add(bean);
        }
    }

    @Override
    public void loadSuccess(String data) {
        // Posted before the dialog opens, so the other screens refresh whether or not the user
        // confirms right away.
        RxBus.get().post("vipupdateui", 1);
        OneBtnDialog dialog = new OneBtnDialog(this);
        dialog.setMessageStr(AsStrUtils.isEmpty(data) ? "提交成功，请等待审核" : data);
        // The dialog cannot be dismissed with back or an outside tap, so confirm, which calls
        // finish, is the only way out.
        dialog.setCancelable(false);
        dialog.setLsn(new OneBtnDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void showDailog() {
        showLoadDialog();
    }

    @Override
    public void dismissDailog() {
        dismissLoadDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's link to this screen.
        presenter.detachView();
    }
}
