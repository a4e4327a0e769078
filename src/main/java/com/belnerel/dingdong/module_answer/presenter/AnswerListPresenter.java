/*
 * Requests the subject data for sysNumber through mModel and forwards the result to the view
 * captured when the call starts. Nothing is sent if the view or mModel is null. Success passes
 * only the data; finish and error go to finishRequest and onShowError.
 */
package com.belnerel.dingdong.module_answer.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.base.NewBasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AnswerListData;
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

/**
 * @Package: com.belnerel.dingdong.module_answer.presenter
 * @ClassName: AnswerListPresenter
 */
public class AnswerListPresenter extends NewBasePresenter<HaveErrorAndFinishView> {
    private HaveErrorAndFinishView mView;

    public AnswerListPresenter(Context context) {
        super(context);
    }

    public void getSubjectVido(String sysNumber){
        mView = getView();
        if ( mView != null){
            if (mModel != null){
                mModel.getSubjectVido(sysNumber, mContext, new RequestCallBack() {
                    @Override
                    public void ongetDataSuccess(Object responseData) {
                        AnswerListData result = (AnswerListData) responseData;
                        // Views match on the tag "getSubjectVideo", which is spelled differently
                        // from this method's name.
                        mView.getDataSuccess(result.getData(),"getSubjectVideo");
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
