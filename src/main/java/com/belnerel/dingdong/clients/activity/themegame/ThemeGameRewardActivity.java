/*
 * Shows the reward list in a three-column grid and lets the user reload it. onCreate binds the
 * views and asks the presenter for the list. The presenter answers through loadData and switches
 * the loading and error layouts with the show and hide methods.
 */
package com.belnerel.dingdong.clients.activity.themegame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.ThemeGameRewardRecycleAdapter;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetThemeRewardListBean;
import com.belnerel.dingdong.module_common.mvp.presenter.ThemeGameRewardPresenter;
import com.belnerel.dingdong.module_common.mvp.view.ThemeGameRewardView;

import java.util.List;

/**
 * 主题游戏奖励：三列网格列出孩子得到的奖励，未看过的带“新”标记。
 */
public class ThemeGameRewardActivity extends BaseActivity implements ThemeGameRewardView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.theme_game_reward_rv)
    RecyclerView themeGameRewardRv;
    @BindView(R.id.theme_game_reward_empty_tv)
    TextView themeGameRewardEmptyTv;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;

    private ThemeGameRewardPresenter presenter;
    private ThemeGameRewardRecycleAdapter adapter;

    /**
     * Takes no extras, because the screen loads its own data when it is created.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ThemeGameRewardActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_theme_game_reward);
        ButterKnife.bind(this);
        // initView must run before the presenter is created and asked for data, because loadData
        // writes into the adapter that initView sets up.
        initView();
        presenter = new ThemeGameRewardPresenter(this, this);
        presenter.getThemeRewardList();
    }

    private void initView() {
        initToolbarHelper();
        // Cell sizes in the adapter are a third of the screen width.
        adapter = new ThemeGameRewardRecycleAdapter(R.layout.screens_theme_game_reward_item);
        themeGameRewardRv.setLayoutManager(new GridLayoutManager(this, 3));
        themeGameRewardRv.setAdapter(adapter);
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar only after setSupportActionBar above, so these
        // calls must stay after it.
        getSupportActionBar().setTitle(getResources().getString(R.string.screens_theme_reward_title));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Repeats the same request; the presenter decides how the loading and error layouts change.
     */
    @OnClick(R.id.btn_refresh)
    public void onClick() {
        presenter.getThemeRewardList();
    }

    @Override
    public void loadData(GetThemeRewardListBean getThemeRewardListBean) {
        // A null reply and a null reward list both reach the adapter as null.
        List<GetThemeRewardListBean.RewardsBean> rewards = getThemeRewardListBean == null ? null : getThemeRewardListBean.getRewards();
        adapter.setNewData(rewards);
        // The empty text is visible for a null or empty list and hidden otherwise, so a refresh
        // that returns items hides it again.
        themeGameRewardEmptyTv.setVisibility(rewards == null || rewards.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadingView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingView() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideErrorView() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
