/*
 * Loads a kindergarten's competitive products and saves or deletes individual products for it,
 * reporting to a HaveErrorAndFinishView. Each method refreshes mView from getView() and returns
 * without a request when the model or view is absent. The list request unwraps AddCompetingData to
 * its inner list, while the manage and delete calls hand the raw response object to the view.
 * Every result is tagged with its method's name, so the shared getDataSuccess can route it, and
 * finishRequest signals completion.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.base.NewBasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AddCompetingData;
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

public class AddCompetingInformationPresenter extends NewBasePresenter<HaveErrorAndFinishView> {
    /**
     * Refreshed on each call, so the callbacks report to whichever view was attached when their
     * request started.
     */
    private HaveErrorAndFinishView mView;

    public AddCompetingInformationPresenter(Context mContext) {
        super(mContext);
    }

    public void getKindergartenCompetitiveProductList(String kindergartenId){
        mView  = getView();
        if (mView ==null||mModel == null ){
            return;
        }
        mModel.getKindergartenCompetitiveProductList(kindergartenId, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object o) {
                AddCompetingData data = (AddCompetingData) o;
                mView.getDataSuccess(data.getData().getList(),"getKindergartenCompetitiveProductList");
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
     * Arguments are forwarded by position: the company id fills the model's definerId slot, and
     * the kindergarten id follows it.
     */
    public void manageKindergartenCompetitiveProduct(String productId,String companyId,String kindergartentId,String type){
        mView  = getView();
        if (mModel == null ||mView ==null){
            return;
        }
        Context context = mContext;
        mModel.manageKindergartenCompetitiveProduct(productId, companyId, kindergartentId, type, context, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object o) {
                // The response is not unwrapped or cast here, so the view receives the raw object
                // and must interpret it itself.
                mView.getDataSuccess(o,"manageKindergartenCompetitiveProduct");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }

    public void deleteKindergartenCompetitiveProduct(String productId,String companyId,String kindergartentId,String type){
        mView  = getView();
        if (mModel == null  || mView ==null){
            return;
        }
        mModel.deleteKindergartenCompetitiveProduct(productId, companyId, kindergartentId, type, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object o) {
                // Deletion likewise passes the raw response through, and the view tells it apart
                // only by the deleteKindergartenCompetitiveProduct tag.
                mView.getDataSuccess(o,"deleteKindergartenCompetitiveProduct");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }
}
