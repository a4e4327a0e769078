/*
 * Shows a course catalog for one course type, passed in as the "type" intent extra. It uses a
 * loading layout, an error layout with a retry button, and a list. CourseCatalogPresenter loads
 * the catalog and calls back into showLoading, dismissLoading, showError, hideError and LoadData.
 * Tapping a row passes its action URL to UrlUtil.
 */
package com.belnerel.dingdong.clients.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.CourseCatalogAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.CourseCategoryItem;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetCourseCategoryListData;
import com.belnerel.dingdong.module_common.mvp.presenter.CourseCatalogPresenter;
import com.belnerel.dingdong.module_common.mvp.view.CourseCatalogView;

import java.util.List;

public class CourseCatalogActivity extends BaseActivity implements CourseCatalogView{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.course_catalog_listview)
    ListView courseCatalogListview;

    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    private CourseCatalogPresenter presenter;

    private CourseCatalogAdapter adapter;

    private String type;

    /**
     * The type given here is the only input; onCreate reads it back as the "type" extra and sends
     * it with every catalog request.
     */
    public static void startActivity(Context context,String courseType){
        Intent intent = new Intent(context,CourseCatalogActivity.class);
        intent.putExtra("type",courseType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_catalog_layout);
        ButterKnife.bind(this);
        initView();

        // Read after the views are set up and before the first request; onViewClicked reuses it to
        // retry.
        type = getIntent().getStringExtra("type");

        presenter = new CourseCatalogPresenter(this,this);
        presenter.doGetCourseCatalogList(type);
    }


    private void initView(){
        initToolbarHelper();
        adapter = new CourseCatalogAdapter(this);
        courseCatalogListview.setAdapter(adapter);
        courseCatalogListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // There is no header view, so the click position maps directly to the adapter row.
                CourseCategoryItem item = adapter.getItem(position);
                UrlUtil.handelUrl(CourseCatalogActivity.this,item.getActionurl(),true);
            }
        });
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if(getSupportActionBar()!=null){
            getSupportActionBar().setTitle("课程选择");
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void LoadData(GetCourseCategoryListData data) {
        // Flattens the cells into one list in order: cells [[a,b],[c]] become rows a, b, c. New
        // rows are appended after any existing ones. A null or empty cell list leaves the list
        // unchanged.
        List<List<CourseCategoryItem>> cellList = data.getCells();
        if(cellList==null||cellList.isEmpty()) return;
        for(List<CourseCategoryItem> itemList : cellList){
            adapter.appendToList(itemList);
        }

    }

    @Override
    public void dismissLoading() {
        // The null checks let these view callbacks be called safely after the bound views have
        // been cleared.
        if(loadingLayout!=null&&loadingLayout.getVisibility()==View.VISIBLE){
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        if(loadingLayout!=null){
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        if(errorLayout!=null){
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideError() {
        if(errorLayout!=null&&errorLayout.getVisibility()==View.VISIBLE){
            errorLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Repeats the same catalog request with the saved type, letting the user retry from the error
     * layout.
     */
    @OnClick(R.id.btn_refresh)
    public void onViewClicked() {
        presenter.doGetCourseCatalogList(type);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
