/*
 * Shows the user's points page. It asks MorePointsPresenter for the score page on creation and on
 * refresh. Results come back through loadData, which fills the level header, and loadCellsData,
 * which fills a menu list. The header shows the current level's begin and end scores, icons for
 * the current and next level, and a progress bar positioned by where the current score falls
 * between them. Tapping the total opens MorePointsDetialActivity with the stored total; tapping a
 * menu row passes that cell's action URL to UrlUtil. The presenter is detached in onDestroy.
 */
package com.belnerel.dingdong.clients.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsStrUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.MorePointsMenuListAdapter;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.clients.view.FloatTextProgressBar;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.CellsBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ScoreProfile;
import com.belnerel.dingdong.module_common.mvp.presenter.MorePointsPresenter;
import com.belnerel.dingdong.module_common.mvp.view.MorePointsView;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.view.scroll.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:我的积分
 */

public class MorePointsActivity extends BaseActivity implements MorePointsView {


    @BindView(R.id.more_points_detial_tv)
    TextView morePointsDetialTv;
    @BindView(R.id.more_points_start_img)
    ImageView morePointsStartImg;
    @BindView(R.id.more_points_start_tv)
    TextView morePointsStartTv;
    @BindView(R.id.more_points_end_img)
    ImageView morePointsEndImg;
    @BindView(R.id.more_points_end_tv)
    TextView morePointsEndTv;
    @BindView(R.id.more_points_current_level_tv)
    TextView morePointsCurrentLevelTv;
    @BindView(R.id.more_points_progressbar)
    FloatTextProgressBar morePointsProgressbar;
    @BindView(R.id.more_points_menu_listview)
    NoScrollListView morePointsMenuListview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;


    /**
     * Created after initView, so the list and toolbar exist before any data arrives.
     */
    private MorePointsPresenter presenter;

    /**
     * The instance made in initView is replaced by a fresh one in each loadCellsData.
     */
    private MorePointsMenuListAdapter adapter;

    /**
     * Total from the most recent loadData, passed to the detail screen; it is null before the
     * first load.
     */
    private String totalscore;
    private String scorerule;
    private String scorepage;

    /**
     * Flat list of every cell across all groups; it is cleared and refilled on each loadCellsData.
     */
    private List<CellsBean> cellsList = new ArrayList<CellsBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.more_points_layout);
        ButterKnife.bind(this);

        initView();

        presenter = new MorePointsPresenter(this, this);

        doGetMyScorePage();
    }


    private void doGetMyScorePage() {

        presenter.doGetMyScorePage();
    }

    private void initView() {

        initToolbarHelper();

        adapter = new MorePointsMenuListAdapter(this);
        morePointsMenuListview.setAdapter(adapter);
        morePointsMenuListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read back from the adapter, so the URL belongs to the cell drawn at
                // the tapped position.
                CellsBean cellsBean = (CellsBean) parent.getAdapter().getItem(position);
                UrlUtil.handelUrl(MorePointsActivity.this,cellsBean.getActionurl(), true);
            }
        });
    }


    private void initToolbarHelper() {

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.more_my_points));
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


    /**
     * Levels 1 to 6 map to their icons. Any other value leaves the resource id at 0; for example,
     * a current level of 6 asks for 7 as the end icon.
     */
    private void setLevelIcon(ImageView imageView, int level) {

        int iconResource = 0;

        switch (level) {
            case 1:
                iconResource = R.drawable.icon_level_v1;
                break;
            case 2:
                iconResource = R.drawable.icon_level_v2;
                break;
            case 3:
                iconResource = R.drawable.icon_level_v3;
                break;
            case 4:
                iconResource = R.drawable.icon_level_v4;
                break;
            case 5:
                iconResource = R.drawable.icon_level_v5;
                break;
            case 6:
                iconResource = R.drawable.icon_level_v6;
                break;

        }

        imageView.setImageResource(iconResource);


    }


    @OnClick({R.id.more_points_detial_root, R.id.btn_refresh})
    public void onClick(View view) {

        // Both bound ids share this handler, and the view id picks the action.
        switch (view.getId()) {

            case R.id.more_points_detial_root:
                // Passes the total as last stored by loadData.
                MorePointsDetialActivity.startActivity(MorePointsActivity.this, totalscore);
                break;


            case R.id.btn_refresh:
                // The same request as in onCreate; its results return through the view callbacks.
                doGetMyScorePage();
                break;
        }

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
    public void loadData(ScoreProfile scoreProfile) {


        String currentlevel = scoreProfile.getCurrentlevel();
        String currentscore = scoreProfile.getCurrentscore();
        String beginscore = scoreProfile.getBeginscore();
        String endscore = scoreProfile.getEndscore();
        // totalscore, scorerule and scorepage are stored before the check below, so they update
        // even when the method stops there.
        totalscore = scoreProfile.getTotalscore();
        scorerule = scoreProfile.getScorerule();
        scorepage = scoreProfile.getScorepage();


        // If any of the five values is empty, the method returns and the header keeps its earlier
        // content; currentlevel must hold integer text for the parseInt calls that follow.
        if (AsStrUtils.isEmpty(beginscore) || AsStrUtils.isEmpty(endscore) || AsStrUtils.isEmpty(currentlevel) || AsStrUtils.isEmpty(totalscore) || AsStrUtils.isEmpty(currentscore)) {
            return;
        }


        morePointsStartTv.setText(beginscore);
        morePointsEndTv.setText(endscore);
        morePointsCurrentLevelTv.setText(String.format(getString(R.string.more_points_current_level), currentlevel));
        morePointsDetialTv.setText(totalscore);

        //设置开始图标
        setLevelIcon(morePointsStartImg, Integer.parseInt(currentlevel));

        //设置结束图标
        setLevelIcon(morePointsEndImg, Integer.parseInt(currentlevel) + 1);


        // Parsing as floats keeps the fractional part of the progress percentage.
        float curScoreInt = Float.parseFloat(currentscore);
        float begScoreInt = Float.parseFloat(beginscore);
        float endScoreInt = Float.parseFloat(endscore);

        // Percentage of the level span already covered. For example, begin 100, end 300 and
        // current 150 give (150 - 100) / (300 - 100) * 100 = 25.
        float progress = (curScoreInt - begScoreInt) / (endScoreInt - begScoreInt) * 100;

        LogUtil.d("MorePointsActivity", "curScoreInt:" + curScoreInt);
        LogUtil.d("MorePointsActivity", "begScoreInt:" + begScoreInt);
        LogUtil.d("MorePointsActivity", "endScoreInt:" + endScoreInt);
        LogUtil.d("MorePointsActivity", "progress:" + progress);


        //设置进度, 并将当前分数显示在浮在进度条中的文字
        morePointsProgressbar.setProgress(progress);
        // The floating label shows the current score, parsed as an integer from the same string.
        morePointsProgressbar.setProgressCount(Integer.parseInt(currentscore));


    }

    @Override
    public void loadCellsData(List<List<CellsBean>> cells) {

        cellsList.clear();

        // Groups are flattened in order, so rows appear group by group in the order they arrived.
        for (List<CellsBean> list : cells) {
            for (CellsBean cellsBean : list) {
                cellsList.add(cellsBean);
            }
        }

        // A new adapter each call means the list shows only this call's cells, not ones appended
        // earlier.
        adapter = new MorePointsMenuListAdapter(this);
        morePointsMenuListview.setAdapter(adapter);
        adapter.appendToList(cellsList);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after super.onDestroy stops presenter callbacks into this finished activity.
        presenter.detachView();
    }
}
