/*
 * Loads the products recorded for a definer id and saves a product with its name and price,
 * delivering results to a HaveErrorAndFinishView. Both methods reread the view through getView()
 * and skip the request when the model or view is missing. They cast the response to AddProjectData
 * and pass its inner list to getDataSuccess, tagged with the method name. finishRequest is called
 * when a request finishes, and the list request also forwards errors to onShowError.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.base.NewBasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AddProjectData;
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class AddProjectAndPricePresenter extends NewBasePresenter<HaveErrorAndFinishView> {
    /**
     * Captured per call, so the callbacks use the view that was present when the request started.
     */
    private HaveErrorAndFinishView mView;

    public AddProjectAndPricePresenter(Context mContext) {
        super(mContext);
    }

    /**
     * 获取幼儿园竞品价格
     * @param definerId
     */
    public void getCompetitiveProductList(String definerId){
        mView  = getView();
        if (mModel == null ||mView ==null){
            return;
        }
        Context context = mContext;
        mModel.getCompetitiveProductList(definerId, context, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object o) {
                AddProjectData projectData = (AddProjectData) o;
                mView.getDataSuccess(projectData.getData().getList(),"getCompetitiveProductList");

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
     * 设置幼儿园竞品价格
     * @param productId
     * @param definerId
     * @param name
     * @param price
     */
    public void manageCompetitiveProduct(String productId,String definerId,String name,String price){
        mView  = getView();
        if (mModel == null ||mView ==null){
            return;
        }
        Context context = mContext;
        mModel.manageCompetitiveProduct(productId, definerId, name, price, context, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object o) {
                // Saving also answers with an AddProjectData, so the view gets a product list
                // under the manageCompetitiveProduct tag and can redraw from it as it does for the
                // fetch.
                AddProjectData projectData = (AddProjectData) o;
                mView.getDataSuccess(projectData.getData().getList(),"manageCompetitiveProduct");

            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }
}
