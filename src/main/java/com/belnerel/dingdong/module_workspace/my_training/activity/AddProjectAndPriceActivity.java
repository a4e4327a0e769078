/*
 * Shows the competitor-company product list for the company id passed in the intent. It lets the
 * user add or edit a product's name and price, and hands a tapped product back to the caller as an
 * activity result. The base-class lifecycle reads the id, builds the list, then shows the loading
 * view and asks the presenter for the list. The presenter answers through getDataSuccess,
 * finishRequest and onShowError. Adding starts from the toolbar menu and editing from the
 * adapter's edit callback; both open the same dialog, differing only in the id and prefilled
 * values they pass.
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AddProjectData;
import com.belnerel.dingdong.module_common.mvp.presenter.AddProjectAndPricePresenter;
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_common.view.scroll.MyDividerItemDecoration;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.my_training.adapter.AddProjectAndPriceAdapter;
import com.belnerel.dingdong.module_workspace.view.dialog.AddProjectDialog;

import java.util.List;

public class AddProjectAndPriceActivity extends NewBaseActivity<HaveErrorAndFinishView, AddProjectAndPricePresenter> implements HaveErrorAndFinishView {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private MenuItem menuItem;
    private AddProjectAndPriceAdapter projectAdapter;
    private String companyid;

    /**
     * The caller handles the outcome in onActivityResult with the same requestCode; a row tap
     * returns productid, productname and productprice extras.
     */
    public static void startActivityForResult(Activity activity, String companyid, int requestCode) {
        Intent intent = new Intent(activity, AddProjectAndPriceActivity.class);
        intent.putExtra("companyid", companyid);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initIntentData() {
        // companyid stays null when there is no intent or no such extra, and it is passed as is to
        // both presenter calls.
        if (getIntent() != null) {
            companyid = getIntent().getStringExtra("companyid");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_project_and_price;
    }

    @Override
    protected AddProjectAndPricePresenter createPresenter() {
        return new AddProjectAndPricePresenter(mContext);
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        recyclerView = (RecyclerView) findView(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        projectAdapter = new AddProjectAndPriceAdapter(R.layout.item_project_list);
        // setEmptyView with a layout id, used later in getDataSuccess, inflates against the bound
        // RecyclerView, so binding must happen here first.
        projectAdapter.bindToRecyclerView(recyclerView);
        initToolbarHelper();
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("竞品公司科目");
        //返回键可用
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void initDatas() {
        // The loading view stays up until finishRequest hides it; onShowError shows the error view
        // instead.
        showLoadView();
        requestData();
    }

    @Override
    protected void requestData() {
        // Only companyid is sent; the rows come back through getDataSuccess.
        mPresenter.getCompetitiveProductList(companyid);
    }

    @Override
    protected void initListeners() {

        projectAdapter.setOnClick(new AddProjectAndPriceAdapter.OnClick() {
            @Override
            public void edit(int pos, String productids, String productname, String productprice) {
                // The row's id goes on to manageCompetitiveProduct unchanged, while the add menu
                // passes an empty id; the name and price only prefill the dialog.
                addProjectDialog(productids, productname, productprice);
            }
        });
        // Return the selected item to the caller
        projectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The row is read from the adapter's current data at the tapped position, and
                // RESULT_OK followed by finish hands the bundle to the caller's onActivityResult.
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                bundle.putString("productid", projectAdapter.getData().get(position).getProductid());
                bundle.putString("productname", projectAdapter.getData().get(position).getProductname());
                bundle.putString("productprice", projectAdapter.getData().get(position).getProductprice());
                intent.putExtras(bundle);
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
    public void getDataSuccess(Object data, String msg) {
        // A non-empty list replaces the adapter's rows; an empty one only sets the empty-view
        // layout and does not clear rows already shown.
        List<AddProjectData.ProjectData.ListBean> jsonList = (List<AddProjectData.ProjectData.ListBean>) data;
        if (jsonList.size() > 0) {
            projectAdapter.setNewData(jsonList);
        } else {
            projectAdapter.setEmptyView(R.layout.empty_view);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_competing_information, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This runs each time the menu is prepared, so the title and listener are set again each
        // time; the listener returns true, which consumes the click so onOptionsItemSelected is
        // not reached for it.
        menuItem = menu.findItem(R.id.menu_add);
        menuItem.setTitle("添加");
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Empty id, name and price open a blank dialog for a new product.
                addProjectDialog("", "", "");
                return true;
            }
        });
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The dialog listener captures productids and sends it only when the user confirms.
     */
    private void addProjectDialog(final String productids, String productname, String productprice) {

        AddProjectDialog projectDialog = new AddProjectDialog(mContext);
        projectDialog.setMessageStr(productname);
        projectDialog.setPriceStr(productprice);
        projectDialog.setLsn(new AddProjectDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(final String projectname, final String money) {
                // An empty name is reported before an empty price, so one tap shows at most one
                // toast; nothing is sent until both fields are filled.
                if (TextUtils.isEmpty(projectname)) {
                    ToastUtil.showToast(mContext, "请先输入科目名称");
                } else if (TextUtils.isEmpty(money)) {
                    ToastUtil.showToast(mContext, "请先输入科目价格");
                } else {
                    // The loading view shown here relies on the presenter's finishRequest to be
                    // hidden again.
                    showLoadView();
                    mPresenter.manageCompetitiveProduct(companyid, productids, projectname, money);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        projectDialog.show();
    }


}
