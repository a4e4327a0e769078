/*
 * Shows one theme: a header with an image and description above a list of the theme's articles,
 * fetched by a theme id from the launching Intent. onCreate binds views, reads the id, builds the
 * list with its header, then creates the presenter and requests the page. The presenter answers
 * through loadData and the loading and error view toggles. A refresh button repeats the same
 * request with the stored id. Tapping an article opens its action URL.
 */
package com.belnerel.dingdong.clients.activity.garden;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mob.MobSDK;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.GardenServiceArticleListAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ArticlelistBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetThemePageData;
import com.belnerel.dingdong.module_common.mvp.presenter.GardenArticleThemePresenter;
import com.belnerel.dingdong.module_common.mvp.view.GardenArticleThemeView;
import com.belnerel.dingdong.module_common.view.scroll.MyDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GardenArticleThemeActivity extends BaseActivity implements GardenArticleThemeView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.garden_article_theme_article_list)
    RecyclerView gardenArticleThemeArticleList;


    /**
     * These header views are not bound by ButterKnife because they live in a separately inflated
     * header layout, so initView looks them up on that view.
     */
    private ImageView gardenArticleThemePicIv;
    private TextView gardenArticleThemeContentTv;
    private GardenServiceArticleListAdapter adapter;
    private GardenArticleThemePresenter presenter;
    /**
     * Read from the "articleid" extra; stays null if the Intent lacks it, and that null is what
     * gets passed to the presenter.
     */
    private String themeid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garden_article_theme_layout);
        ButterKnife.bind(this);
        parseIntent();
        initView();
        presenter = new GardenArticleThemePresenter(this, this);
        presenter.doGetThemePage(themeid);
    }

    private void parseIntent() {
        if (getIntent() != null) {
            themeid = getIntent().getStringExtra("articleid");
        }
    }

    private void initView() {
        initToolbarHelper();
        // Inflated with no parent because the adapter attaches it as the list header in
        // addHeaderView.
        View headerView = LayoutInflater.from(MobSDK.getContext()).inflate(R.layout.garden_article_theme_header, null);
        gardenArticleThemePicIv = headerView.findViewById(R.id.garden_article_theme_pic_iv);
        gardenArticleThemeContentTv = headerView.findViewById(R.id.garden_article_theme_content_tv);
        adapter = new GardenServiceArticleListAdapter(this, new ArrayList<ArticlelistBean>());
        gardenArticleThemeArticleList.setLayoutManager(new LinearLayoutManager(this));
        gardenArticleThemeArticleList.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        gardenArticleThemeArticleList.setAdapter(adapter);
        // Registers the header with the adapter so the image and description sit above the article
        // rows in the same RecyclerView.
        adapter.addHeaderView(headerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticlelistBean data = (ArticlelistBean) adapter.getItem(position);
                UrlUtil.handelUrl(GardenArticleThemeActivity.this, data.getActionurl(), true);
            }
        });
    }

    protected void initToolbarHelper() {
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void loadData(GetThemePageData data) {
        GetThemePageData.ThemeBean themeBean = data.getTheme();
        if (themeBean != null) {
            List<String> pics = themeBean.getImages();
            String desc = themeBean.getDescription();
            String subject = themeBean.getTitle();
            List<ArticlelistBean> articlelistBeans = themeBean.getArticlelist();
            if (getSupportActionBar() != null && !AsStrUtils.isEmpty(subject)) {
                getSupportActionBar().setTitle(subject);
            }
            if (pics != null && !pics.isEmpty()) {
                // While the image loads, and if loading fails, the placeholder drawable is shown;
                // the disk cache strategy ALL keeps the fetched image on disk for reuse.
                Glide.with(this).load(pics.get(0)).dontAnimate()
                        .placeholder(R.drawable.icon_pic_holder)
                        .error(R.drawable.icon_pic_holder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(gardenArticleThemePicIv);
            }
            if (!AsStrUtils.isEmpty(desc)) {
                gardenArticleThemeContentTv.setText(desc);
            }
            if (articlelistBeans != null && !articlelistBeans.isEmpty()) {
                // Replaces rather than appends, so a retry shows the fresh list instead of
                // doubling it.
                adapter.setNewData(articlelistBeans);
            }
        }
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked() {
        presenter.doGetThemePage(themeid);
    }

    @Override
    public void hideLoadingView() {
        // The null checks let the four show and hide callbacks run safely after the bound layout
        // fields have been cleared.
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached after super.onDestroy.
        presenter.detachView();
    }
}
