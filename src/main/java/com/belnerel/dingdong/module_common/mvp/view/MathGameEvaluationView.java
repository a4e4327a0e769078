/*
 * Contract for a math game ability report screen that switches between loading, error and content
 * views and receives one GetMathGameAbilityReportBean.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetMathGameAbilityReportBean;

public interface MathGameEvaluationView extends MvpView {

    void showErrorView();

    void hideErrorView();

    void loadData(GetMathGameAbilityReportBean getMathGameAbilityReportBean);

    void showLoadingView();

    void hideLoadingView();
}
