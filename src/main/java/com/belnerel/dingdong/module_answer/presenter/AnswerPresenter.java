/*
 * Loads the questions for sysNumber through mModel and reports to the view captured at call time;
 * a null view or mModel means no request. Success passes only the data tagged "getSubjectDate",
 * while finish and error reach finishRequest and onShowError.
 */
package com.belnerel.dingdong.module_answer.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.base.NewBasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AnswerDetailBean;
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

/**
 * @Package: com.belnerel.dingdong.module_answer.presenter
 * @ClassName: AnswerPresenter
 */
public class AnswerPresenter extends NewBasePresenter<HaveErrorAndFinishView> {
    private HaveErrorAndFinishView mView;

    public AnswerPresenter(Context context) {
        super(context);
    }

    public void getSubjectDate(String sysNumber){
        mView = getView();
        if ( mView != null){
            if (mModel != null){
                mModel.getSubjectDate(sysNumber, mContext, new RequestCallBack() {
                    @Override
                    public void ongetDataSuccess(Object responseData) {
                        // The cast expects an AnswerDetailBean; getData is forwarded, not the
                        // whole response.
                        AnswerDetailBean result = (AnswerDetailBean) responseData;
                        mView.getDataSuccess(result.getData(),"getSubjectDate");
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
