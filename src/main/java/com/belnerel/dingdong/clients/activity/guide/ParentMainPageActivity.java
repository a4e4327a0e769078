/*
 * Shows a four-tab bottom bar for the paradise, math game, theme game and book fragments, each
 * built with argument 1. The bar field is injected by ButterKnife. After the tabs are added, the
 * URL stored under the "se_actionurl" preference is passed to UrlUtil.handelUrl.
 */
package com.belnerel.dingdong.clients.activity.guide;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.fragment.DrawBookCatalogMainPageFragment;
import com.belnerel.dingdong.clients.fragment.MathGameFragment;
import com.belnerel.dingdong.clients.fragment.ParentMainPageFragment;
import com.belnerel.dingdong.clients.fragment.ThemeGameFragment;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.clients.widget.bottombar.BottomBar;
import com.belnerel.dingdong.clients.widget.bottombar.FragmentTab;
import com.belnerel.dingdong.clients.widget.bottombar.TabSelectImage;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.base.BaseActivity;

public class ParentMainPageActivity extends BaseActivity {

    /**
     * Injected by ButterKnife.bind in onCreate and null before it.
     */
    @BindView(R.id.parent_main_page_bottombar)
    BottomBar bar;

    private int hostView;
    private ParentMainPageFragment parentMainPageFragment;//家园
    private MathGameFragment mathGameFragment;//数学游戏
    private ThemeGameFragment themegameMainPageFragment;//主题游戏
    private DrawBookCatalogMainPageFragment drawBookCatalogMainPageFragment;//绘本
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parent_main_page_layout);
        // Must run before initView, because updateBar uses the bound bar.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        hostView = R.id.parent_main_page_fragment_content;
        parentMainPageFragment = new ParentMainPageFragment(1);
        mathGameFragment = new MathGameFragment(1);
        themegameMainPageFragment = new ThemeGameFragment(1);
        drawBookCatalogMainPageFragment = new DrawBookCatalogMainPageFragment(1);
        updateBar();
        // Runs only after the tabs exist, so whatever the stored URL opens is handled on top of a
        // ready bottom bar.
        UrlUtil.handelUrl(this, BaseApplication.spUtil.getStrPreferenceByParamName(this, "se_actionurl"), true);
    }

    private void updateBar() {
        // The bar is cleared and reinitialised with the container id before the four tabs, indices
        // 0 to 3, are added. Only the first tab passes true.
        bar.removeTab();
        bar.init(hostView, this);
        bar.addTab(new FragmentTab(parentMainPageFragment, 0, getString(R.string.tab_baby_paradise),
                new TabSelectImage(R.drawable.tab_baby_paradise_nor, R.drawable.tab_baby_paradise_pre), true));
        bar.addTab(new FragmentTab(mathGameFragment, 1, getString(R.string.tab_maths_game),
                new TabSelectImage(R.drawable.tab_math_nor, R.drawable.tab_math_pre), false));
        bar.addTab(new FragmentTab(themegameMainPageFragment, 2, getString(R.string.tab_life),
                new TabSelectImage(R.drawable.tab_life_nor, R.drawable.tab_life_pre), false));
        bar.addTab(new FragmentTab(drawBookCatalogMainPageFragment, 3, getString(R.string.tab_book),
                new TabSelectImage(R.drawable.tab_book_nor, R.drawable.tab_book_pre), false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
