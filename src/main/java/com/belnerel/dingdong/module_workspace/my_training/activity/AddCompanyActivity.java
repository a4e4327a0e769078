/*
 * Shows the list of competitor companies and lets the user pick, add or rename one. initDatas
 * shows the loading view and asks AddCompanyPresenter for the list, and the presenter answers
 * through getDataSuccess, finishRequest and onShowError. Tapping a row returns that row's
 * companyid and companyname to the caller with RESULT_OK and closes the screen. The row edit
 * button and the toolbar add item both open AddCompanyDialog. The text the user confirms there
 * goes to manageCompetitiveCompany with the company id, which is empty for a new company.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.CompanyListData;
import com.belnerel.dingdong.module_common.mvp.presenter.AddCompanyPresenter;
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_common.view.scroll.MyDividerItemDecoration;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.my_training.adapter.AddCompanyAdapter;
import com.belnerel.dingdong.module_workspace.view.dialog.AddCompanyDialog;

import java.util.List;

/**
 * The activity is its own HaveErrorAndFinishView, so presenter results land in the overrides
 * below.
 */
public class AddCompanyActivity extends NewBaseActivity<HaveErrorAndFinishView, AddCompanyPresenter> implements HaveErrorAndFinishView {

    private MenuItem menuItem;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private AddCompanyAdapter addCompanyAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_company;
    }

    /**
     * The caller gets the pick in onActivityResult as companyid and companyname extras;
     * AddCompetingInformationActivity launches this with request code 111.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AddCompanyActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected AddCompanyPresenter createPresenter() {
        return new AddCompanyPresenter(mContext);
    }

    @Override
    protected void initViews() {
        toolbar = findView(R.id.toolbar);
        recyclerView = findView(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        // The adapter is created here so initListeners has an instance to attach its callbacks to.
        addCompanyAdapter = new AddCompanyAdapter(R.layout.item_company_list);
        addCompanyAdapter.bindToRecyclerView(recyclerView);
        initToolbarHelper();
    }

    private void initToolbarHelper() {
        // getSupportActionBar is only non-null after the toolbar is installed, so this call must
        // come first.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("竞品公司");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void initDatas() {
        // The loading view stays up until the presenter calls finishRequest, or is replaced by the
        // error view through onShowError.
        showLoadView();
        requestData();
    }

    @Override
    protected void requestData() {
        mPresenter.getCompetitiveCompanyList();
    }

    @Override
    protected void initListeners() {
        addCompanyAdapter.setOnClick(new AddCompanyAdapter.OnClick() {
            @Override
            public void edit(int position, String companyId, String companyStr) {
                // The row's existing id and name are passed on, so the dialog is prefilled and the
                // save targets that company rather than creating one.
                addCompanyDialog(companyId, companyStr);
            }
        });

        addCompanyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                // position indexes the adapter's current data, so the returned pair always belongs
                // to the tapped row.
                bundle.putString("companyid", addCompanyAdapter.getData().get(position).getCompanyid());
                bundle.putString("companyname", addCompanyAdapter.getData().get(position).getCompanyname());
                intent.putExtras(bundle);
                // setResult must run before finish, or the caller receives RESULT_CANCELED with no
                // extras.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void finishRequest() {
        hidLoadView();
    }

    @Override
    public void onShowError() {
        showErrorView();
    }

    @Override
    public void getDataSuccess(Object data, String method) {
        //竞品公司列表
        List<CompanyListData.CompanyBean.ListBean> mListData = (List) data;
        if (mListData.size() > 0) {
            addCompanyAdapter.setNewData(mListData);
        } else {
            addCompanyAdapter.setEmptyView(R.layout.empty_view);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_competing_information, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu resource is shared with AddCompetingInformationActivity, so the title is
        // overwritten here and the listener is attached again each time the menu is prepared.
        menuItem = menu.findItem(R.id.menu_add);
        menuItem.setTitle("添加");
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // An empty id and name open the dialog in add mode.
                addCompanyDialog("", "");
                return true;
            }
        });
        return super.onPrepareOptionsMenu(menu);
    }

    //添加/编辑弹窗
    private void addCompanyDialog(String cId, String cName) {
        // A new dialog is built on every call, so no state carries over between edits.
        AddCompanyDialog addCompanyDialog = new AddCompanyDialog(mContext);
        addCompanyDialog.setMessageStr(cName);
        addCompanyDialog.setLsn(new AddCompanyDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String value) {
                // Blank input only shows a toast and sends no request.
                if (TextUtils.isEmpty(value)) {
                    ToastUtil.showToast(mContext, "请先输入公司名称");
                } else {
                    // The loading view shown here is cleared by finishRequest once the presenter
                    // responds.
                    showLoadView();
                    mPresenter.manageCompetitiveCompany(cId, value);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        addCompanyDialog.show();
    }
}
