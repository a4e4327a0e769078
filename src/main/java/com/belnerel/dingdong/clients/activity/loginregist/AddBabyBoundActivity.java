/*
 * Lets the user type or scan a baby id, has the presenter check it with the server, and on success
 * opens AddBabyBoundCompleteActivity with that id. The scan button and the Next button end in the
 * same doCheck, which rejects an empty id, remembers it in childid and only then calls the
 * presenter. The presenter reports back through showLoading, dismissLoading and LoadData. LoadData
 * forwards the remembered id, so childid must be set before each request.
 */
package com.belnerel.dingdong.clients.activity.loginregist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.guide.QRCodeScannerActivity;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ChildInfo;
import com.belnerel.dingdong.module_common.mvp.presenter.AddBabyBoundPresenter;
import com.belnerel.dingdong.module_common.mvp.view.AddBabyBoundView;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

/**
 * 绑定宝宝：输入或扫描宝宝ID，服务器找到该宝宝后进入 AddBabyBoundCompleteActivity 选择关系。
 * Opened from AddBabyActivity's top row. No extras.
 */
public class AddBabyBoundActivity extends BaseActivity implements AddBabyBoundView, View.OnClickListener {

    /**
     * Request code for the scanner, matched in onActivityResult to pick out its answer.
     */
    private static final int REQUEST_SCAN = 1;

    private Toolbar toolbar;
    private EditText keyEt;
    private AddBabyBoundPresenter presenter;
    /**
     * The id sent by the last check; the next screen binds this one.
     */
    private String childid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_add_baby_bound_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        keyEt = (EditText) findViewById(R.id.add_baby_bound_key_et);
        findViewById(R.id.add_baby_bound_scan_btn).setOnClickListener(this);
        findViewById(R.id.add_baby_bound_next_btn).setOnClickListener(this);
        initToolbarHelper();
        // Created last and given this activity both as context and as view, so its callbacks such
        // as LoadData arrive here.
        presenter = new AddBabyBoundPresenter(this, this);
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("绑定宝宝");
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_baby_bound_scan_btn:
                // The scanner hands the scanned text back in the "result" extra.
                QRCodeScannerActivity.startActivityForResult(this, REQUEST_SCAN);
                break;
            case R.id.add_baby_bound_next_btn:
                // Trimmed first, so a field holding only spaces becomes an empty string and spaces
                // around a hand-typed id are neither checked nor sent.
                doCheck(keyEt.getText().toString().trim());
                break;
        }
    }

    private void doCheck(String key) {
        if (AsStrUtils.isEmpty(key)) {
            ToastUtil.showToast(this, "请输入宝宝ID");
            return;
        }
        // Stored before the request because LoadData has no id of its own to pass on. A later
        // check overwrites it, so the next screen always gets the most recently checked id.
        childid = key;
        presenter.doAddBabyCheck(key);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, a result with no data or any other request code changes nothing.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra("result");
            if (!AsStrUtils.isEmpty(result)) {
                // The scanned id also goes into the field, so pressing Next later checks the same
                // id again.
                keyEt.setText(result.trim());
                doCheck(result.trim());
            }
        }
    }

    @Override
    public void showLoading() {
        showLoadDialog();
    }

    @Override
    public void dismissLoading() {
        dismissLoadDialog();
    }

    /**
     * The server found the baby. ChildInfo carries no fields the app reads, so only the id goes on.
     */
    @Override
    public void LoadData(ChildInfo info) {
        Intent intent = new Intent(this, AddBabyBoundCompleteActivity.class);
        // "childid" is the extra key AddBabyBoundCompleteActivity reads in its onCreate.
        intent.putExtra("childid", childid);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the presenter created in onCreate; it is detached once the screen is
        // destroyed.
        presenter.detachView();
    }
}
