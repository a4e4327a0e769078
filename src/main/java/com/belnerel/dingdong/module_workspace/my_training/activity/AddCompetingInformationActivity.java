/*
 * Edits the competitor products attached to one record. The list loads from
 * AddCompetingInformationPresenter. Each row then picks a company through AddCompanyActivity
 * (request 111) and a product with its price through AddProjectAndPriceActivity (request 112), and
 * is saved or deleted through the presenter. clickPosition is the state all these steps share:
 * each row callback stores its position, and later results from a picker or from getDataSuccess
 * are written to that row. The toolbar item adds a blank row at the top, and the next button
 * leaves either to SubmitAssessorActivity or straight back, depending on fromType.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AddCompetingData;
import com.belnerel.dingdong.module_common.mvp.presenter.AddCompetingInformationPresenter;
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.my_training.activity.base.SubmitAssessorActivity;
import com.belnerel.dingdong.module_workspace.my_training.adapter.AddCompetingInformationAdapter;

import java.util.List;

public class AddCompetingInformationActivity extends NewBaseActivity<HaveErrorAndFinishView, AddCompetingInformationPresenter>
        implements HaveErrorAndFinishView {

    private MenuItem menuItem;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private Button btnNext;

    private AddCompetingInformationAdapter adapter;

    /**
     * These are read from the launch Intent, sent with presenter requests, and forwarded to
     * SubmitAssessorActivity.
     */
    private String recordid;
    private String schoolid;
    private String role;            //角色
    private String category;        //类别
    /**
     * Holds the price from the last inputItem call; when that save succeeds it is written into the
     * row as servicetimes.
     */
    private String times;
    /**
     * startActivity below never puts fromType, so a launch through it leaves the value at 0.
     */
    private int fromType = 0;       //1: 点击下一步直接返回; 其他: 点击下一步进入提交审核页面
    /**
     * This is the row index from the most recent row callback. Every later result, from a picker
     * or the presenter, is applied to this row, so a second click before a result arrives
     * redirects that result.
     */
    private int clickPosition;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_competing_information;
    }

    /**
     * Only the four string extras are set here; fromType must be added by any other launcher that
     * wants the direct-return behaviour.
     */
    public static void startActivity(Context context, String recordid, String schoolid, String role, String category) {
        Intent intent = new Intent(context, AddCompetingInformationActivity.class);
        intent.putExtra("recordid", recordid);
        intent.putExtra("schoolid", schoolid);
        intent.putExtra("role", role);
        intent.putExtra("category", category);
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData() {
        // Missing extras leave the ids null and fromType at its default of 0.
        if (getIntent() != null) {
            recordid = getIntent().getStringExtra("recordid");
            schoolid = getIntent().getStringExtra("schoolid");
            role = getIntent().getStringExtra("role");
            category = getIntent().getStringExtra("category");
            fromType = getIntent().getIntExtra("fromType", 0);
        }
    }

    @Override
    protected AddCompetingInformationPresenter createPresenter() {
        return new AddCompetingInformationPresenter(mContext);
    }

    @Override
    protected void initViews() {
        toolbar = findView(R.id.toolbar);
        recyclerView = findView(R.id.recycleView);
        btnNext = findView(R.id.btn_next);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new AddCompetingInformationAdapter(R.layout.item_add_competing_information);
        adapter.bindToRecyclerView(recyclerView);
        initToolbarHelper();
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("添加竞品信息");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void initDatas() {
        showLoadView();
        requestData();
    }

    @Override
    protected void requestData() {
        mPresenter.getKindergartenCompetitiveProductList(recordid);
    }

    @Override
    protected void initListeners() {
        adapter.setOnClick(new AddCompetingInformationAdapter.OnClick() {
            @Override
            public void inputItem(int position, String productid, String price) {
                clickPosition = position;
                times = price;
                showLoadView();
                mPresenter.manageKindergartenCompetitiveProduct(recordid, schoolid, productid, price);
            }

            @Override
            public void deleteItem(int position, String relationid, String productid) {
                clickPosition = position;
                showLoadView();
                mPresenter.deleteKindergartenCompetitiveProduct(recordid, schoolid, relationid, productid);
            }

            @Override
            public void getCompanyStr(int position) {
                clickPosition = position;
                // mContext is cast to Activity so the result returns to this activity's
                // onActivityResult, which checks request code 111.
                AddCompanyActivity.startActivityForResult((Activity) mContext, 111);
            }

            @Override
            public void getProjextStr(int position, String companyid) {
                clickPosition = position;
                // The row's chosen companyid is passed to the product picker, whose result comes
                // back under request code 112.
                AddProjectAndPriceActivity.startActivityForResult((Activity) mContext, companyid, 112);
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With fromType 1 the screen just closes; any other value opens the submit screen
                // first, and finish runs in both cases.
                if (fromType != 1) {
                    SubmitAssessorActivity.startActivity(mContext, recordid, category, schoolid, role);
                }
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
        // Results are told apart by method name, so these strings must match the names the
        // presenter reports.
        if (method.equals("getKindergartenCompetitiveProductList")) {
            List<AddCompetingData.DataBean.ListBean> mListData = (List) data;
            if (mListData.size() > 0) {
                adapter.setNewData(mListData);
            } else {
                // An empty list gets one blank row so the user has something to fill in.
                addItem();
            }
        } else if (method.equals("manageKindergartenCompetitiveProduct")) {
            // After a successful save the row stops counting as new, which lets the toolbar add
            // item work again, and it shows the submitted price.
            adapter.getData().get(clickPosition).setThisNew(false);
            adapter.getData().get(clickPosition).setServicetimes(times);
            adapter.notifyItemChanged(clickPosition);
            ToastUtil.showToast(mContext, "提交成功");
        } else if (method.equals("deleteKindergartenCompetitiveProduct")) {
            // The row is removed from the adapter data. If that was the last row, a blank one is
            // added back so the list never stays empty.
            adapter.remove(clickPosition);
            adapter.notifyItemChanged(clickPosition);
            if (adapter.getData().size() == 0) {
                addItem();
            }
            ToastUtil.showToast(mContext, "删除成功");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The row changes only when both extras are present; a cancel or missing data leaves it as
        // it was.
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                String companyid = null;
                String companyname = null;
                if (bundle != null) {
                    companyid = bundle.getString("companyid");
                }
                if (bundle != null) {
                    companyname = bundle.getString("companyname");
                }
                if (companyid != null && companyname != null) {
                    adapter.getData().get(clickPosition).setCompanyid(companyid);
                    adapter.getData().get(clickPosition).setCompanyname(companyname);
                    adapter.notifyItemChanged(clickPosition);
                }
            }
        } else if (requestCode == 112) {
            // The product is applied only when id, name and price all arrived, so a partial result
            // never half-updates a row.
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                String productid = null;
                String productname = null;
                String productprice = null;
                if (bundle != null) {
                    productid = bundle.getString("productid");
                }
                if (bundle != null) {
                    productname = bundle.getString("productname");
                }
                if (bundle != null) {
                    productprice = bundle.getString("productprice");
                }
                if (productid != null && productname != null && productprice != null) {
                    adapter.getData().get(clickPosition).setProductid(productid);
                    adapter.getData().get(clickPosition).setProductname(productname);
                    adapter.getData().get(clickPosition).setProductprice(productprice);
                    adapter.notifyItemChanged(clickPosition);
                }
            }
        }
    }

    /**
     * A row of empty strings is inserted at index 0 so it appears at the top, and every existing
     * row shifts down by one.
     */
    private void addItem() {
        adapter.addData(0, new AddCompetingData.DataBean.ListBean("", "", "", "", "", "", true));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_competing_information, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menuItem = menu.findItem(R.id.menu_add);
        // The title is overwritten because the menu resource is shared with AddCompanyActivity.
        menuItem.setTitle("添加竞品信息");
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (adapter != null) {
                    // A new row is refused while any row is still unsaved. For example, with rows
                    // [new, saved] the first check matches, a toast is shown and nothing is added.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (adapter.getData().get(i).isThisNew()) {
                            ToastUtil.showToast(mContext, "您还有未提交的竞品信息，请先提交后再添加");
                            return true;
                        }
                    }
                    addItem();
                    // The view scrolls to the top because the blank row is always inserted at
                    // index 0.
                    recyclerView.scrollToPosition(0);
                }
                return true;
            }
        });

        return super.onPrepareOptionsMenu(menu);
    }
}
