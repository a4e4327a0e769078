/*
 * Sends sysnumber, count, accuracy and reposecontent unchanged to mModel and reports to a
 * HaveFinishView captured when the call starts. No request is made if that view or mModel is null.
 * Success passes the cast result's data tagged "reposeFractionDetail", and finish calls
 * finishRequest; only these two callbacks are overridden here.
 */
package com.belnerel.dingdong.module_answer.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.base.NewBasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AnswerOver;
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

/**
 * @Package: com.belnerel.dingdong.module_answer.presenter
 * @ClassName: AnswerOverPresenter
 */
public class AnswerOverPresenter extends NewBasePresenter<HaveFinishView> {

    private HaveFinishView mView;

    public AnswerOverPresenter(Context context) {
        super(context);
    }

    public void reposeFractionDetail(String sysnumber , int count, String accuracy, String reposecontent){
        mView = getView();
        if ( mView != null){
            if (mModel != null){
                mModel.reposeFractionDetail(sysnumber, count,accuracy,reposecontent, mContext, new RequestCallBack() {
                    @Override
                    public void ongetDataSuccess(Object responseData) {
                        AnswerOver result = (AnswerOver) responseData;
                        mView.getDataSuccess(result.getData(),"reposeFractionDetail");
                    }

                    @Override
                    public void onFinish() {
                        mView.finishRequest();
                    }

                });
            }
        }
    }
}
