/*
 * Loads the competitive company list and adds a company, reporting results to a
 * HaveErrorAndFinishView. Both methods refresh mView from getView(), return without a request when
 * the model or view is missing, and pass a callback to the model. On success the response is cast
 * to CompanyListData, and its inner list is delivered with a tag naming the call, so one
 * getDataSuccess can tell the two results apart. finishRequest and onShowError forward completion
 * and errors.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.base.NewBasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.CompanyListData;
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class AddCompanyPresenter extends NewBasePresenter<HaveErrorAndFinishView> {
    /**
     * Reassigned at the start of both request methods, so each callback reports to the view that
     * was attached when its request began.
     */
    private HaveErrorAndFinishView mView;

    public AddCompanyPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * 获取企业列表
     */
    public void getCompetitiveCompanyList(){
        mView  = getView();
        if (mModel == null  || mView == null){
            return;
        }
        mModel.getCompetitiveCompanyList(mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object o) {
                CompanyListData listData = (CompanyListData) o;
                mView.getDataSuccess(listData.getData().getList(),"getCompetitiveCompanyList");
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

    /**
     * 添加企业
     * @param id
     * @param name
     */
    public void manageCompetitiveCompany(String id,String name){
        mView  = getView();
        if (mModel == null  || mView == null){
            return;
        }
        mModel.manageCompetitiveCompany(id, name, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object o) {
                // Adding a company is expected to answer with a CompanyListData as well. A
                // response of any other type makes this cast throw ClassCastException.
                CompanyListData listData = (CompanyListData) o;
                mView.getDataSuccess(listData.getData().getList(),"manageCompetitiveCompany");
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
