/*
 * Shows the books of one series in a vertical list and opens an item's action URL when it is
 * tapped. onCreate reads the series id and title from the Intent, builds the list and toolbar,
 * then creates the presenter and asks it for the series. The presenter reports back through the
 * view callbacks: loadData replaces the list, and the show/hide methods toggle the loading and
 * error overlays. The refresh button repeats the request with the same series id, and onDestroy
 * detaches the presenter.
 */
package com.belnerel.dingdong.clients.activity.drawbook;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.DrawBookCatalogMoreRecycleAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookMoreListData;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetDrawBookMoreListBean;
import com.belnerel.dingdong.module_common.mvp.presenter.DrawBookCatalogMorePresenter;
import com.belnerel.dingdong.module_common.mvp.view.DrawBookCatalogMoreView;
import com.belnerel.dingdong.module_common.view.scroll.MyDividerItemDecoration;

import java.util.List;

public class DrawBookCatalogMoreActivity extends BaseActivity implements DrawBookCatalogMoreView{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.draw_book_catalog_more_rv)
    RecyclerView drawBookCatalogMoreRv;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    private String title;
    /**
     * Read once from the Intent extra "seriesid" and reused for every request, including retries;
     * it stays null if the extra is missing.
     */
    private String seriesid;
    private DrawBookCatalogMorePresenter presenter;
    private DrawBookCatalogMoreRecycleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draw_book_catalog_more_layout);
        ButterKnife.bind(this);
        parseIntent();
        // initView runs before the request, so the adapter exists by the time loadData delivers
        // results.
        initView();
        presenter = new DrawBookCatalogMorePresenter(this,this);
        presenter.getDrawBookMoreList(seriesid);
    }

    private void parseIntent(){
        if(getIntent() != null){
            // title is read here and used by initToolbarHelper, so parsing must come first.
            seriesid = getIntent().getStringExtra("seriesid");
            title = getIntent().getStringExtra("title");
        }
    }

    private void initView() {
        initToolbarHelper();
        adapter = new DrawBookCatalogMoreRecycleAdapter(R.layout.draw_book_catalog_more_list_item);
        drawBookCatalogMoreRv.setLayoutManager(new LinearLayoutManager(this));
        drawBookCatalogMoreRv.addItemDecoration(new MyDividerItemDecoration(this,1,1,getResources().getColor(R.color.white_alpha_60)));
        drawBookCatalogMoreRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items come from the adapter's current data, filled by loadData, and the tapped
                // item's action URL is handed to UrlUtil.
                DrawBookMoreListData itemdata = (DrawBookMoreListData)adapter.getData().get(position);
                UrlUtil.handelUrl(DrawBookCatalogMoreActivity.this,itemdata.getActionurl(),true);
            }
        });
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null){
            // An empty or missing title leaves the action bar's default title.
            if(!TextUtils.isEmpty(title)){
                getSupportActionBar().setTitle(title);
            }
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void loadData(GetDrawBookMoreListBean info) {
        List<DrawBookMoreListData> comicMoreListDataList = info.getDrawbooklist();
        // Replaces the whole list with the returned books instead of appending to it.
        adapter.setNewData(comicMoreListDataList);
    }

    @Override
    public void hideErrorView() {
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Retries the same series request, for example after showErrorView has revealed the refresh
     * button's layout.
     */
    @OnClick(R.id.btn_refresh)
    public void onViewClicked() {
        presenter.getDrawBookMoreList(seriesid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter so its later callbacks are not delivered to a
        // destroyed activity.
        presenter.detachView();
    }
}
