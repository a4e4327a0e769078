/*
 * Collects members in the adapter and sends them in one import request. Entries come from the two
 * input fields through addMember, or from a contact picker result through onActivityResult. The
 * adapter's delete callback removes single rows. doImport serialises the adapter's list and hands
 * it, with kinderid, to the presenter, which answers through doImportSucceed and the dialog
 * methods.
 */
package com.belnerel.dingdong.clients.activity.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.MoreVipAddMemberAdapter;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetVipMemberInfoBean;
import com.belnerel.dingdong.module_common.mvp.presenter.MoreVipAddMemberPresenter;
import com.belnerel.dingdong.module_common.mvp.view.MoreVipAddMemberView;
import com.belnerel.dingdong.module_common.utils.RxBus;

import java.util.Collections;
import java.util.List;

/**
 * 添加成员：逐个填写姓名和手机号或从通讯录多选加入列表，再一次导入园所（extra kinderid）。
 * 导入后通知园所主页（"vipupdateui"，类型 1）刷新并关闭；没能添加的手机号在服务端的消息里。
 */
public class MoreVipAddMemberActivity extends BaseActivity implements MoreVipAddMemberView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.more_vip_add_member_name_input_et)
    EditText moreVipAddMemberNameInputEt;
    @BindView(R.id.more_vip_add_member_phone_input_et)
    EditText moreVipAddMemberPhoneInputEt;
    @BindView(R.id.more_vip_add_member_listview)
    ListView moreVipAddMemberListview;
    private MoreVipAddMemberPresenter presenter;
    private MoreVipAddMemberAdapter adapter;
    private String kinderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_vip_add_member_layout);
        ButterKnife.bind(this);
        // This may be null if the starter sent no kinderid; it is passed to the presenter
        // unchecked.
        kinderid = getIntent().getStringExtra("kinderid");
        initToolbarHelper();
        // The delete callback reaches adapter through the field, which is already assigned by the
        // time a row can be tapped.
        adapter = new MoreVipAddMemberAdapter(this, new MoreVipAddMemberAdapter.OnDeleteBtnClickListener() {
            @Override
            public void onDeleteBtnClick(int position) {
                adapter.deleteItem(position);
            }
        });
        moreVipAddMemberListview.setAdapter(adapter);
        presenter = new MoreVipAddMemberPresenter(this, this);
    }

    protected void initToolbarHelper() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("添加成员");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @OnClick({R.id.more_vip_add_member_add_btn, R.id.more_vip_add_member_contact_btn, R.id.more_vip_add_member_import_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more_vip_add_member_add_btn:
                addMember();
                break;
            case R.id.more_vip_add_member_contact_btn:
                // The result is handled in onActivityResult, which accepts only request code 111.
                MoreVipContactActivity.startActivityForResult(this, true);
                break;
            case R.id.more_vip_add_member_import_btn:
                doImport();
                break;
            default:
                break;
        }
    }

    /**
     * 姓名和手机号都填了才加入列表，并清空输入框
     */
    private void addMember() {
        String name = moreVipAddMemberNameInputEt.getText().toString().trim();
        String phone = moreVipAddMemberPhoneInputEt.getText().toString().trim();
        // The checks run on trimmed text, so a name made only of spaces counts as empty. The phone
        // number is not validated beyond this, and nothing here checks for duplicates.
        if (AsStrUtils.isEmpty(name)) {
            showToast("姓名不能为空");
            return;
        }
        if (AsStrUtils.isEmpty(phone)) {
            showToast("手机号不能为空");
            return;
        }
        GetVipMemberInfoBean.InfoBean bean = new GetVipMemberInfoBean.InfoBean();
        bean.setName(name);
        bean.setPhone(phone);
        // The input fields are cleared only after a successful append, so a failed check leaves
        // the text in place for correction.
        adapter.appendToList(Collections.singletonList(bean));
        moreVipAddMemberNameInputEt.setText("");
        moreVipAddMemberPhoneInputEt.setText("");
    }

    /**
     * 通讯录多选返回的联系人（extra contactlist）加入列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results for other request codes are ignored. The extra is cast
        // unchecked to a list of InfoBean, so the sender must put one there.
        if (requestCode == 111 && resultCode == RESULT_OK && data != null) {
            adapter.appendToList((List<GetVipMemberInfoBean.InfoBean>) data.getSerializableExtra("contactlist"));
        }
    }

    /**
     * 以 JSON 数组 [{"name":…,"phone":…}] 导入列表里的全部成员
     */
    private void doImport() {
        if (adapter.getList().isEmpty()) {
            showToast("请先添加成员");
            return;
        }
        JSONArray array = new JSONArray();
        // The order follows the adapter list. Only name and phone are sent; any other bean fields
        // are left out.
        for (GetVipMemberInfoBean.InfoBean item : adapter.getList()) {
            JSONObject object = new JSONObject();
            object.put("name", item.getName());
            object.put("phone", item.getPhone());
            array.add(object);
        }
        // The whole list goes in a single request. Nothing is removed from the list here, so it
        // stays available if the import fails.
        presenter.doImportVipMember(kinderid, array.toJSONString());
    }

    @Override
    public void doImportSucceed(String errStr) {
        // A non-empty errStr replaces the success toast, but the page still posts the refresh and
        // closes.
        showToast(AsStrUtils.isEmpty(errStr) ? "添加成功" : errStr);
        RxBus.get().post("vipupdateui", 1);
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
