/*
 * Shows a math game ability report: a total score, a six-axis radar of ability shares, a
 * name-and-comment line, and a list of score-band rows. The presenter fetches the report on create
 * and on refresh, and loadData stores it and fills the list header and rows. Radar taps switch the
 * name-and-comment line between one ability (showAbility) and the overall result (showTotal). Both
 * read the stored report and do nothing while it is null. The presenter toggles the error and
 * loading layouts.
 */
package com.belnerel.dingdong.clients.activity.mathgame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.adapter.MathGameEvaluationScoreListAdapter;
import com.belnerel.dingdong.clients.view.AbilityScoreRadarView;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetMathGameAbilityReportBean;
import com.belnerel.dingdong.module_common.mvp.presenter.MathGameEvaluationPresenter;
import com.belnerel.dingdong.module_common.mvp.view.MathGameEvaluationView;

import java.util.List;

/**
 * 数学游戏能力评测报告：综合得分、六项能力雷达图（点图标看该项得分和评语，点中心看综合评语）
 * 和各分数段人数（孩子所在分数段高亮）。
 */
public class MathGameEvaluationActivity extends BaseActivity implements MathGameEvaluationView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.math_game_evaluation_rv)
    RecyclerView mathGameEvaluationRv;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;

    /**
     * Views in the list header, found by hand in initView because the header is inflated there,
     * not bound by ButterKnife.
     */
    private TextView scoreTv;
    private AbilityScoreRadarView radarView;
    private TextView abilityNameTv;
    private TextView abilityCommentTv;

    private MathGameEvaluationPresenter presenter;
    private MathGameEvaluationScoreListAdapter adapter;
    /**
     * Latest report; null before the first answer or after a null answer, which the tap handlers
     * check for.
     */
    private GetMathGameAbilityReportBean report;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MathGameEvaluationActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_math_game_evaluation);
        ButterKnife.bind(this);
        initView();
        presenter = new MathGameEvaluationPresenter(this, this);
        // Requested only after initView, so the header views exist when loadData fills them.
        presenter.getMathGameAbilityReport();
    }

    private void initView() {
        initToolbarHelper();
        adapter = new MathGameEvaluationScoreListAdapter(R.layout.screens_math_game_evaluation_score_item);
        // The header is inflated with the list as parent, which needs the layout manager first.
        mathGameEvaluationRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter counts rows after exactly one header, which holds the score and the radar.
        View header = LayoutInflater.from(this).inflate(R.layout.screens_math_game_evaluation_header, mathGameEvaluationRv, false);
        scoreTv = header.findViewById(R.id.math_game_evaluation_score_tv);
        radarView = header.findViewById(R.id.math_game_evaluation_radar);
        abilityNameTv = header.findViewById(R.id.math_game_evaluation_ability_name_tv);
        abilityCommentTv = header.findViewById(R.id.math_game_evaluation_ability_comment_tv);
        // Made clickable so the radar receives the taps that its listener turns into ability or
        // centre clicks.
        radarView.setClickable(true);
        radarView.setOnItemClickListener(new AbilityScoreRadarView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                showAbility(position);
            }

            @Override
            public void onCenterClick() {
                showTotal();
            }
        });
        // The header goes in before setAdapter, ahead of the score-band rows.
        adapter.addHeaderView(header);
        mathGameEvaluationRv.setAdapter(adapter);
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.screens_math_evaluation_title));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @OnClick(R.id.btn_refresh)
    public void onClick() {
        presenter.getMathGameAbilityReport();
    }

    @Override
    public void loadData(GetMathGameAbilityReportBean getMathGameAbilityReportBean) {
        // Stored even when null, so radar taps after a failed load do nothing.
        report = getMathGameAbilityReportBean;
        if (report == null) {
            showErrorView();
            return;
        }
        // A missing or empty score is shown as "0".
        scoreTv.setText(getString(R.string.screens_math_total_score, AsStrUtils.isEmpty(report.getScore()) ? "0" : report.getScore()));
        // The radar takes six shares, in the order of its icons.
        float[] percentData = new float[6];
        List<GetMathGameAbilityReportBean.AbilitylistBean> abilitylist = report.getAbilitylist();
        if (abilitylist != null) {
            // Copies at most six shares in list order. A shorter list leaves the rest at 0, and
            // extra entries are ignored; with four abilities, axes 4 and 5 stay at 0.
            for (int i = 0; i < percentData.length && i < abilitylist.size(); i++) {
                percentData[i] = abilitylist.get(i).getPercent();
            }
        }
        radarView.setPercentData(percentData);
        // Each new report resets the name-and-comment line to the overall result.
        showTotal();
        // Rows for each score band come straight from the report's ranklist.
        adapter.setNewData(report.getRanklist());
    }

    /**
     * 综合得分与评语
     */
    private void showTotal() {
        if (report == null) {
            return;
        }
        abilityNameTv.setText(getString(R.string.screens_math_total_ability));
        abilityCommentTv.setText(AsStrUtils.isEmpty(report.getComment()) ? "" : report.getComment());
    }

    /**
     * 某一项能力的得分与评语
     */
    private void showAbility(int position) {
        // A radar icon with no matching ability is ignored; with four abilities, icons 4 and 5 do
        // nothing.
        if (report == null || report.getAbilitylist() == null || position >= report.getAbilitylist().size()) {
            return;
        }
        GetMathGameAbilityReportBean.AbilitylistBean ability = report.getAbilitylist().get(position);
        String name = AsStrUtils.isEmpty(ability.getName()) ? "" : ability.getName();
        // A missing score is shown as "0" and a missing name as blank, so the format string always
        // gets two values.
        String score = AsStrUtils.isEmpty(ability.getScore()) ? "0" : ability.getScore();
        abilityNameTv.setText(getString(R.string.screens_math_ability_score, name, score));
        abilityCommentTv.setText(AsStrUtils.isEmpty(ability.getComment()) ? "" : ability.getComment());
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
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in onCreate when the screen is destroyed.
        presenter.detachView();
    }
}
