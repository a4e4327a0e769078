/*
 * Assessor submission contract: loading and error views, a dialog pair, training totals through
 * loadData, contact history through loadContactHistory, and two parameterless success callbacks.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetKindergartenAppraiserListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetTrainingTotalInfoBean;

public interface SubmitAssessorView extends MvpView {
    void showLoadingView();

    void hideLoadingView();

    void hideErrorView();

    void showErrorView();

    void loadData(GetTrainingTotalInfoBean getTrainingTotalInfoBean);

    void loadContactHistory(GetKindergartenAppraiserListBean getKindergartenAppraiserListBean);

    void showDialog();

    void dismissDialog();

    /**
     * The assign and appraise actions have separate success callbacks, so each can be handled on
     * its own.
     */
    void loadAssigntoappraiserSucceed();

    void loadAppraisetrainingSucceed();

}
