/*
 * Fetches the math game ability report in one request and moves the view between its loading,
 * error and content states. getMathGameAbilityReport builds a BaseObserver whose callbacks toggle
 * those states and passes the report data to the view, and detachView hands off to detachViews.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.MathGameEvaluationInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetMathGameAbilityReportBean;
import com.belnerel.dingdong.module_common.mvp.view.MathGameEvaluationView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class MathGameEvaluationPresenter extends BasePresenter<MathGameEvaluationView> implements MathGameEvaluationInterface {

    public MathGameEvaluationPresenter(Context context, MathGameEvaluationView mathGameEvaluationView) {
        super(context, mathGameEvaluationView);
    }

    /**
     * 获取数学游戏评测报告数据
     */
    @Override
    public void getMathGameAbilityReport() {

        BaseObserver<ResGetMathGameAbilityReportBean> observer = new BaseObserver<>(new RequestCallBack<ResGetMathGameAbilityReportBean>() {
            @Override
            public void onStart() {
                // The error view is hidden before loading starts, so a retry after a failed call
                // does not show both at once.
                getMvpView().hideErrorView();
                getMvpView().showLoadingView();
            }

            @Override
            public void ongetDataSuccess(ResGetMathGameAbilityReportBean resGetMathGameAbilityReportBean) {
                // The report's data object goes to the view as-is, with no null check here.
                getMvpView().loadData(resGetMathGameAbilityReportBean.getData());
            }

            @Override
            public void onFinish() {
                getMvpView().hideLoadingView();
            }

            @Override
            public void onError() {
                // Only the error view is set here; the loading view is hidden by onFinish.
                getMvpView().showErrorView();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getMathGameAbilityReport(),observer);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
