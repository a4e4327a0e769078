/*
 * Presenter for training records that forwards list, delete and correct requests to mModel and
 * reports results to the HaveFinishView returned by getView(). Each method first refreshes the
 * cached mView and returns without a request when the view or the model is missing. Success goes
 * to getDataSuccess with a tag string naming the request, so one view callback can tell the three
 * results apart, and onFinish calls finishRequest.
 */
package com.belnerel.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.base.NewBasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetTrainingRecordListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetTrainingRecordListBean;
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

/**
 * 训练记录Presenter
 */
public class TrainingRecordPresenter extends NewBasePresenter<HaveFinishView> {

    /**
     * Overwritten at the start of each request, and the callbacks read this field, so a callback
     * from an earlier request uses whichever view the latest call fetched.
     */
    private HaveFinishView mView;

    public TrainingRecordPresenter(Context ciContext) {
        super(ciContext);
    }

    /**
     * 获取训练记录列表
     */
    public void doGetTrainingRecordList(String type, String categoryId, String date, int pageNumber) {
        mView = getView();
        // On this early return nothing is sent and no callback runs, so finishRequest is not
        // called either.
        if (mView == null || mModel == null) {
            return;
        }
        mModel.doGetTrainingRecordList(type, categoryId, date, pageNumber,
                mContext, new RequestCallBack() {
                    @Override
                    public void ongetDataSuccess(Object object) {
                        // The list result is unwrapped to its data before it reaches the view; the
                        // cast requires the model to deliver a ResGetTrainingRecordListBean.
                        GetTrainingRecordListBean info = ((ResGetTrainingRecordListBean) object).getData();
                        mView.getDataSuccess(info, "getTrainingRecordListByCategory");
                    }

                    @Override
                    public void onFinish() {
                        mView.finishRequest();
                    }
                });
    }

    /**
     * 删除训练记录
     */
    public void delTrainingRecord(String rid) {
        mView = getView();
        if (mView == null || mModel == null) {
            return;
        }
        mModel.delTrainingRecord(
                rid,
                mContext, new RequestCallBack() {
                    @Override
                    public void ongetDataSuccess(Object object) {
                        // Delete, and correct below, pass the raw response object through
                        // unchanged.
                        mView.getDataSuccess(object, "delTrainingRecord");
                    }

                    @Override
                    public void onFinish() {
                        mView.finishRequest();
                    }
                });
    }

    /**
     * 修改训练记录
     */
    public void correctTrainingRecord(String id, String remark) {
        mView = getView();
        if (mView == null || mModel == null) {
            return;
        }
        mModel.correctTrainingRecord(
                id,
                remark,
                mContext, new RequestCallBack() {
                    @Override
                    public void ongetDataSuccess(Object object) {
                        mView.getDataSuccess(object, "correctTrainingRecord");
                    }

                    @Override
                    public void onFinish() {
                        mView.finishRequest();
                    }
                });
    }
}
