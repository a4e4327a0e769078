/*
 * Fetches score data for sysnumber and reposeNumber through mModel and reports to the view
 * captured at call time; nothing is sent if the view or mModel is null. Finish and error go to
 * finishRequest and onShowError.
 */
package com.belnerel.dingdong.module_answer.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.base.NewBasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AnswerScoreData;
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

/**
 * @Package: com.belnerel.dingdong.module_answer.presenter
 * @ClassName: ViewTheScorePresenter
 */
public class ViewTheScorePresenter extends NewBasePresenter<HaveErrorAndFinishView> {

    private HaveErrorAndFinishView mView;

    public ViewTheScorePresenter(Context context) {
        super(context);
    }

    public void getFractionDate(String sysnumber,String reposeNumber){
        mView = getView();
        if ( mView != null){
            if (mModel != null){
                mModel.getFractionDate(sysnumber,reposeNumber, mContext, new RequestCallBack() {
                    @Override
                    public void ongetDataSuccess(Object responseData) {
                        AnswerScoreData result = (AnswerScoreData) responseData;
                        // The whole AnswerScoreData is passed, tagged "getFractionDate", unlike
                        // the sibling presenters that forward only getData.
                        mView.getDataSuccess(result,"getFractionDate");
                    }

                    @Override
                    public void onFinish() {
                        mView.finishRequest();
                    }

                    @Override
                    public void onError() {
                        mView.onShowError();
                    }
                });
            }
        }
    }
}
