/*
 * Shows paged article search results for a keyword passed in the launching Intent, lets the user
 * edit and resubmit the query, and records each submitted keyword in a local history table. All
 * fetching goes through the SmartRefreshLayout. Its refresh and load-more callbacks set pageIndex
 * and pass keyword, page and a refresh flag to the presenter. The view callbacks finishRefresh and
 * loadData use that flag to choose between the refresh and load-more paths. Views must be bound,
 * the keyword parsed and listeners installed before the presenter is created and the first
 * auto-refresh starts. Navigating up returns the current keyword to the caller as the activity
 * result.
 */
package com.belnerel.dingdong.clients.activity.garden;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnotro.lib.utils.AsStrUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.GardenServiceArticleListAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ArticlelistBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.SearchHistoryBean;
import com.belnerel.dingdong.module_common.mvp.presenter.GardenArticleSearchResultPresenter;
import com.belnerel.dingdong.module_common.mvp.view.GardenArticleSearchResultView;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.view.scroll.MyDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class GardenArticleSearchResultActivity extends BaseActivity implements GardenArticleSearchResultView {

    @BindView(R.id.garden_article_search_searchview)
    EditText gardenArticleSearchSearchview;
    @BindView(R.id.garden_article_search_clear_btn)
    TextView gardenArticleSearchClearBtn;
    @BindView(R.id.garden_article_search_result_listview)
    RecyclerView gardenArticleSearchResultListview;
    @BindView(R.id.garden_service_search_result_smartrefreshlayout)
    SmartRefreshLayout gardenServiceSearchResultSmartRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private GardenArticleSearchResultPresenter presenter;
    /**
     * Current query: starts as the Intent extra, is replaced by doSearch on each non-empty
     * submission, and is read by both refresh callbacks and by goBackToSearch.
     */
    private String keyword;
    private GardenServiceArticleListAdapter adapter;
    /**
     * Zero-based page counter shared by the two refresh callbacks: a refresh sets 0, and each
     * load-more increments first, so refresh then two load-mores request pages 0, 1, 2.
     */
    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garden_article_search_result_layout);
        ButterKnife.bind(this);
        // parseIntent must run before initView because initSearchBox reads keyword to prefill the
        // search box and set the clear button's visibility.
        parseIntent();
        initView();
        // The presenter has to exist before doPullRefreshing, since the auto-refresh leads to
        // onRefresh, which calls presenter.doGetSearchResult.
        presenter = new GardenArticleSearchResultPresenter(this, this);
        doPullRefreshing();
    }

    private void parseIntent() {
        if (getIntent() != null) {
            keyword = getIntent().getStringExtra("keyword");
        }
    }

    /**
     * Puts the keyword under the "keyword" extra, the same key parseIntent reads; changing one
     * side without the other leaves keyword null.
     */
    public static void startActivity(Context context, String keyword) {
        Intent intent = new Intent(context, GardenArticleSearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    /**
     * Starting through autoRefresh makes the layout run onRefresh, so the first load and every new
     * search use the same page-reset path as a manual pull.
     */
    private void doPullRefreshing() {
        if (gardenServiceSearchResultSmartRefreshLayout != null) {
            gardenServiceSearchResultSmartRefreshLayout.autoRefresh();
        }
    }

    private void initView() {
        initToolbarHelper();
        initSearchBox();
        gardenServiceSearchResultSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so the next unseen page is asked for; the refresh
                // flag false makes loadData append instead of replace.
                pageIndex = pageIndex + 1;
                doGetSearchResult(keyword, pageIndex, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 with the refresh flag true makes loadData replace the whole list,
                // so results from an earlier query do not remain.
                pageIndex = 0;
                doGetSearchResult(keyword, pageIndex, true);
            }
        });
        adapter = new GardenServiceArticleListAdapter(this, new ArrayList<ArticlelistBean>());
        gardenArticleSearchResultListview.setLayoutManager(new LinearLayoutManager(this));
        gardenArticleSearchResultListview.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        gardenArticleSearchResultListview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter only holds ArticlelistBean items, so the cast holds; the item's
                // action URL is handed to UrlUtil to open.
                ArticlelistBean data = (ArticlelistBean) adapter.getItem(position);
                UrlUtil.handelUrl(GardenArticleSearchResultActivity.this, data.getActionurl(), true);
            }
        });
    }

    protected void initToolbarHelper() {
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Up navigation goes through goBackToSearch instead of a plain finish so the caller
        // receives the last submitted keyword.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackToSearch();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_homework_rule, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Reuses the inflated menu resource and replaces its single item's title with a fixed
        // label; this runs each time the menu is prepared.
        menu.findItem(R.id.menu_homework_rule).setTitle("搜索");
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item triggers the same doSearch as the keyboard's search action, so both paths
        // validate and store the query identically.
        if (item.getItemId() == R.id.menu_homework_rule) {
            doSearch();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initSearchBox() {
        // The clear button is shown only when there is text, matching the rule that
        // afterTextChanged keeps for later edits.
        if (!AsStrUtils.isEmpty(keyword)) {
            gardenArticleSearchSearchview.setText(keyword);
            gardenArticleSearchClearBtn.setVisibility(View.VISIBLE);
        } else {
            gardenArticleSearchClearBtn.setVisibility(View.GONE);
        }
        gardenArticleSearchSearchview.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is consumed; returning false for any other action
                // leaves its default handling in place.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
        gardenArticleSearchSearchview.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    gardenArticleSearchClearBtn.setVisibility(View.VISIBLE);
                } else {
                    gardenArticleSearchClearBtn.setVisibility(View.GONE);
                }
            }
        });
        gardenArticleSearchClearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires afterTextChanged, which hides the clear button; the
                // keyboard is then opened so the user can type a new query.
                gardenArticleSearchSearchview.setText("");
                showInputMethodWindow(gardenArticleSearchSearchview);
            }
        });
    }

    /**
     * Hands the current keyword back as RESULT_OK data and closes this screen.
     */
    private void goBackToSearch() {
        Intent intent = new Intent();
        intent.putExtra("keyword", keyword);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void doSearch() {
        hideSoftInputView();
        // The text is trimmed, so input like "  rose " is searched and stored as "rose"; blank
        // input returns after hiding the keyboard and changes nothing.
        String content = gardenArticleSearchSearchview.getText().toString().trim();
        if (AsStrUtils.isEmpty(content)) {
            return;
        }
        // keyword is updated before doPullRefreshing because onRefresh reads the field, not the
        // box's text.
        keyword = content;
        doPullRefreshing();
        addToHistoryList(content);
    }

    private void doGetSearchResult(String keyword, int pageIndex, boolean isRefresh) {
        presenter.doGetSearchResult(keyword, pageIndex, isRefresh);
    }

    private void addToHistoryList(String keyword) {
        // Double quotes inside the quoted literal are escaped by doubling them
        String escapedKeyword = keyword.replace("\"", "\"\"");
        // Looks up history rows whose keyword equals the submitted text exactly.
        List<SearchHistoryBean> list = BaseApplication.db.findAllByWhere(SearchHistoryBean.class, "keyword=\"" + escapedKeyword + "\"");
        // No match: a new history row is saved with this keyword.
        if (list.isEmpty()) {
            LogUtil.d("GardenArticleSearchActi", "输入关键词不存在");
            SearchHistoryBean bean = new SearchHistoryBean();
            bean.setKeyword(keyword);
            BaseApplication.db.save(bean);
        } else {
            LogUtil.d("GardenArticleSearchActi", "输入关键词已经存在");
            // Match found: every row with this keyword is deleted and the first matched bean is
            // saved again, so the keyword is left with a single row.
            SearchHistoryBean bean = list.get(0);
            if (bean == null) {
                return;
            }
            BaseApplication.db.deleteByWhere(SearchHistoryBean.class, "keyword=\"" + escapedKeyword + "\"");
            BaseApplication.db.save(bean);
        }
    }

    @Override
    public void finishRefresh(boolean isRefresh) {
        // Stops whichever indicator the finished request started, chosen by the same flag passed
        // to doGetSearchResult.
        if (isRefresh) {
            gardenServiceSearchResultSmartRefreshLayout.finishRefresh();
        } else {
            gardenServiceSearchResultSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setLoadmoreFinished(boolean isLastPager) {
        // True shows the list as exhausted so further load-more is not offered; false allows it
        // again.
        gardenServiceSearchResultSmartRefreshLayout.setNoMoreData(isLastPager);
    }

    @Override
    public void loadData(boolean isRefresh, List<ArticlelistBean> data) {
        LogUtil.d("GardenArticleSearchResu", "isRefresh:" + isRefresh);
        // Refresh replaces the adapter data with this page; load-more appends it after the rows
        // already shown.
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached when the activity is destroyed.
        presenter.detachView();
    }
}
