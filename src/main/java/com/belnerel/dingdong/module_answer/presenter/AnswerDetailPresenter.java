/*
 * Requests an answer detail by sysnumber through mModel and routes the outcome to the attached
 * view. The view is captured once when the call starts, and no request is sent if the view or
 * mModel is null then. Success passes only the data, tagged "getAnswerDetailed"; finish and error
 * go to finishRequest and onShowError.
 */
package com.belnerel.dingdong.module_answer.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.base.NewBasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AnswerDetail;
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

/**
 * @Package: com.belnerel.dingdong.module_answer.presenter
 * @ClassName: AnswerDetailPresenter
 */
public class AnswerDetailPresenter extends NewBasePresenter<HaveErrorAndFinishView> {

    private HaveErrorAndFinishView mView;

    public AnswerDetailPresenter(Context context) {
        super(context);
    }

    public void getAnswerDetailed(String sysnumber){
        mView = getView();
        if ( mView != null){
            if (mModel != null){
                mModel.getAnswerDetailed(sysnumber, mContext, new RequestCallBack() {
                    @Override
                    public void ongetDataSuccess(Object responseData) {
                        // The cast expects the model to deliver an AnswerDetail; any other type
                        // throws ClassCastException here.
                        AnswerDetail result = (AnswerDetail) responseData;
                        mView.getDataSuccess(result.getData(),"getAnswerDetailed");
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
