/*
 * Builds up a list of student name and parent phone pairs in memory and submits them all in one
 * import request. The add button runs addParent, which checks the inputs and appends an entry.
 * Every change to parentList ends in refreshList, which redraws all rows and sets the import
 * button's state. The import button turns the list into a JSON string for the presenter, which
 * calls back through showDialog, dismissDialog and doImportSucceed. Entries exist only in
 * parentList until an import succeeds.
 */
package com.belnerel.dingdong.clients.activity.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeWorkFansFollowListItemData;
import com.belnerel.dingdong.module_common.mvp.presenter.HomeWorkInviteParentPresenter;
import com.belnerel.dingdong.module_common.mvp.view.HomeWorkInviteParentView;
import com.belnerel.dingdong.module_common.utils.ContactPhoneUtils;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请家长（+学生）：逐个填写学生姓名和家长手机号加入列表，再一次导入。
 * 导入成功后通知家长列表（"inviteparent"，类型 1）刷新并关闭。
 */
public class HomeWorkInviteParentActivity extends BaseActivity implements HomeWorkInviteParentView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.home_work_invite_parent_name_et)
    EditText homeWorkInviteParentNameEt;
    @BindView(R.id.home_work_invite_parent_phone_et)
    EditText homeWorkInviteParentPhoneEt;
    @BindView(R.id.home_work_invite_parent_add_btn)
    TextView homeWorkInviteParentAddBtn;
    @BindView(R.id.home_work_invite_parent_empty_tv)
    TextView homeWorkInviteParentEmptyTv;
    @BindView(R.id.home_work_invite_parent_list_ll)
    LinearLayout homeWorkInviteParentListLl;
    @BindView(R.id.home_work_invite_parent_import_btn)
    TextView homeWorkInviteParentImportBtn;

    private HomeWorkInviteParentPresenter presenter;
    /**
     * 待导入的家长，按添加顺序
     */
    private final List<HomeWorkFansFollowListItemData> parentList = new ArrayList<>();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HomeWorkInviteParentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_work_invite_parent_layout);
        ButterKnife.bind(this);
        initToolbarHelper();
        presenter = new HomeWorkInviteParentPresenter(this, this);
        // Drawing the empty list here shows the empty hint and disables the import button before
        // any entry exists.
        refreshList();
    }

    protected void initToolbarHelper() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("邀请家长");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @OnClick({R.id.home_work_invite_parent_add_btn, R.id.home_work_invite_parent_import_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_work_invite_parent_add_btn:
                addParent();
                break;
            case R.id.home_work_invite_parent_import_btn:
                doImport();
                break;
        }
    }

    /**
     * 输入框内容校验后加入列表，并清空输入框
     */
    private void addParent() {
        String name = homeWorkInviteParentNameEt.getText().toString().trim();
        String phone = homeWorkInviteParentPhoneEt.getText().toString().trim();
        // Both inputs are trimmed first, so a name made only of spaces counts as empty.
        if (AsStrUtils.isEmpty(name)) {
            ToastUtil.showToast(this, "请输入学生姓名");
            return;
        }
        // A failed check only shows a toast. The inputs keep their text so it can be corrected.
        if (!ContactPhoneUtils.isMobileNO(phone)) {
            ToastUtil.showToast(this, "请输入正确的手机号");
            return;
        }
        // Duplicates are judged by the trimmed phone alone. The same name with two phones is
        // allowed, but the same phone twice is not.
        for (HomeWorkFansFollowListItemData item : parentList) {
            if (phone.equals(item.getPhone())) {
                ToastUtil.showToast(this, "该手机号已添加");
                return;
            }
        }
        HomeWorkFansFollowListItemData data = new HomeWorkFansFollowListItemData();
        data.setName(name);
        data.setPhone(phone);
        parentList.add(data);
        // Clearing both boxes and returning focus to the name readies the form for the next entry.
        homeWorkInviteParentNameEt.setText("");
        homeWorkInviteParentPhoneEt.setText("");
        homeWorkInviteParentNameEt.requestFocus();
        refreshList();
    }

    /**
     * 重建列表行和导入按钮状态
     */
    private void refreshList() {
        // Rows are rebuilt from scratch on each change rather than patched, so the screen stays in
        // step with the list.
        homeWorkInviteParentListLl.removeAllViews();
        for (int i = 0; i < parentList.size(); i++) {
            final HomeWorkFansFollowListItemData data = parentList.get(i);
            View itemView = View.inflate(this, R.layout.home_work_invite_parent_item, null);
            TextView nameTv = itemView.findViewById(R.id.home_work_invite_parent_item_name_tv);
            TextView deleteBtn = itemView.findViewById(R.id.home_work_invite_parent_item_delete_btn);
            nameTv.setText(data.getName() + " - " + data.getPhone());
            // Each row's delete handler holds its own entry, so removing it does not depend on the
            // row's position.
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // List.remove(Object) drops the first element equal to this entry, then the
                    // rows are redrawn.
                    parentList.remove(data);
                    refreshList();
                }
            });
            homeWorkInviteParentListLl.addView(itemView);
        }
        // For example, with three entries the button is enabled and reads 邀请家长(3人). With none it
        // is disabled and shows the plain label.
        if (parentList.isEmpty()) {
            homeWorkInviteParentEmptyTv.setVisibility(View.VISIBLE);
            homeWorkInviteParentImportBtn.setBackgroundResource(R.drawable.long_btn_unable);
            homeWorkInviteParentImportBtn.setEnabled(false);
            homeWorkInviteParentImportBtn.setText("邀请家长");
        } else {
            homeWorkInviteParentEmptyTv.setVisibility(View.GONE);
            homeWorkInviteParentImportBtn.setBackgroundResource(R.drawable.long_btn);
            homeWorkInviteParentImportBtn.setEnabled(true);
            homeWorkInviteParentImportBtn.setText("邀请家长(" + parentList.size() + "人)");
        }
    }

    /**
     * 以 JSON 数组 [{"name":…,"phone":…}] 提交全部待导入的家长
     */
    private void doImport() {
        // Repeats the disabled button's rule for a call made while the list is empty.
        if (parentList.isEmpty()) {
            ToastUtil.showToast(this, "请先添加家长");
            return;
        }
        JSONArray array = new JSONArray();
        for (HomeWorkFansFollowListItemData item : parentList) {
            JSONObject object = new JSONObject();
            object.put("name", item.getName());
            object.put("phone", item.getPhone());
            array.add(object);
        }
        // The array is serialised into one JSON string for a single request.
        presenter.doImportParent(array.toJSONString());
    }

    @Override
    public void doImportSucceed(String errStr) {
        // An empty errStr gives the default success text. Otherwise the returned text is shown,
        // but the import is still handled as a success.
        ToastUtil.showToast(this, AsStrUtils.isEmpty(errStr) ? "邀请成功" : errStr);
        parentList.clear();
        // 家长列表（类型 1）重新加载
        RxBus.get().post("inviteparent", 1);
        // Closes once the list is cleared and the reload is posted.
        finish();
    }

    @Override
    public void showDialog() {
        showLoadDialog();
    }

    @Override
    public void dismissDialog() {
        dismissLoadDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
