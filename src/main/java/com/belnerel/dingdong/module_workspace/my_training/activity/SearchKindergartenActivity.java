/*
 * Lets the user pick an area and lists the kindergartens found there. initViews puts the title
 * into a centred text view and opens the area dialog straight away; confirming with a non-empty
 * code shows the loading view and asks the presenter for the list, which returns through
 * getDataSuccess under "getKindergartenList". Tapping the title reopens the dialog, and tapping a
 * row opens KindergartenDetailActivity with that row's id and name. Other screens launch it
 * through the static startActivity, which puts a "recordid" extra on the intent.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.KindergartenListItemData;
import com.belnerel.dingdong.module_common.mvp.presenter.PresenterImpl.CreateKindergartenPresenter;
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.belnerel.dingdong.module_common.utils.HtUtils;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_common.view.dialog.AreaSelectorDialog;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.my_training.activity.base.KindergartenDetailActivity;
import com.belnerel.dingdong.module_workspace.my_training.adapter.SearchKindergartenAdapter;

import java.util.List;

/**
 * 搜索幼儿园
 */
public class SearchKindergartenActivity extends NewBaseActivity<HaveFinishView,CreateKindergartenPresenter> implements HaveFinishView {
    private SearchKindergartenAdapter adapter;
    private Toolbar toolbar;
    private TextView communityPostPublishCenterTv;
    private TextView tvTitleBar;
    private ListView searchKindergartenListview;

    @Override
    protected int setLayoutId() {
        return R.layout.search_kindergarten_layout;
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        communityPostPublishCenterTv = (TextView) findView(R.id.community_post_publish_toolbar_title_tv);
        searchKindergartenListview = (ListView) findView(R.id.search_kindergarten_listview);
        // Same view id as communityPostPublishCenterTv, so the click listener and the area text
        // both act on one TextView.
        tvTitleBar = (TextView) findView(R.id.community_post_publish_toolbar_title_tv);
        initToolbarHelper();
        adapter = new SearchKindergartenAdapter(this);
        searchKindergartenListview.setAdapter(adapter);
        // The list stays empty until an area is confirmed in this first dialog.
        showAreaDialog();
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {
        searchKindergartenListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's data comes from the list's adapter, cast to KindergartenListItemData.
                KindergartenListItemData data = (KindergartenListItemData) parent.getAdapter().getItem(position);
                KindergartenDetailActivity.startActivity(SearchKindergartenActivity.this,data.getKindergartenid(),data.getKindergartenname());
            }
        });

        tvTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showAreaDialog();
            }
        });
    }

    @Override
    protected CreateKindergartenPresenter createPresenter() {
        return new CreateKindergartenPresenter(mContext);
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        // Both titles are emptied so only the centred TextView shows text.
        toolbar.setTitle("");
        getSupportActionBar().setTitle("");
        communityPostPublishCenterTv.setVisibility(View.VISIBLE);
        // Placeholder prompt, replaced by the area name once an area is confirmed.
        communityPostPublishCenterTv.setText("选择区域");
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


    private void showAreaDialog(){
        AreaSelectorDialog dialog = new AreaSelectorDialog(this);
        dialog.setLsn(new AreaSelectorDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String area, String code) {
                // Area and code are checked separately: the area only updates the title, and only
                // a non-empty code starts a request, so an empty code leaves the old list and
                // shows no loading view.
                if (!HtUtils.isEmpty(area)) {
                    communityPostPublishCenterTv.setText(area);
                }

                if (!HtUtils.isEmpty(code)) {
                    showLoadView();
                    mPresenter.getKindergartenList(code);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void getDataSuccess(Object object, String requestName) {
        switch (requestName){
            case "getKindergartenList":
                // Unchecked cast; the "getKindergartenList" result is expected to be a list of
                // KindergartenListItemData.
                List<KindergartenListItemData> datas = (List<KindergartenListItemData>) object;
                // A null or empty result clears the list and shows a toast asking for
                // another area.
                if (datas != null && !datas.isEmpty()) {
                    // Clearing before appending makes a new area replace the earlier results
                    // instead of adding to them.
                    adapter.clearAll();
                    adapter.appendToList(datas);
                } else {
                    adapter.clearAll();
                    ToastUtil.showToast(this,"未在此地区发现合作园所,请选择其他地区");
                }
                break;
        }
    }

    @Override
    public void finishRequest() {
        // Hides the loading view shown when an area code was confirmed.
        hidLoadView();
    }

    /**
     * Builds the intent for this screen with recordid as a string extra and starts it from the
     * given context.
     */
    public static void startActivity(Context context,String recordid){
        Intent intent = new Intent(context,SearchKindergartenActivity.class);
        intent.putExtra("recordid",recordid);
        context.startActivity(intent);
    }

}
