/*
 * Loads pages of live programs, optionally for a date, into a refreshable list. Request parameters
 * are written into the presenter's map before each call. The callback then applies the same
 * empty-page and load-more rules as the invitation list, and onFinish returns the refresh flag to
 * the view. Unlike the other presenters here, the request is subscribed through
 * Subscription(...).subscribe rather than addSubscription.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.LiveListInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetLiveProgramListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetLiveProgramListBean;
import com.belnerel.dingdong.module_common.mvp.view.LiveListView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class LiveListPresenter extends BasePresenter<LiveListView> implements LiveListInterface {
    public LiveListPresenter(Context context, LiveListView mView) {
        super(context, mView);
    }

    @Override
    public void getLiveProgramList(int pageindex,boolean isRefresh) {
        // This short overload passes an empty date, so both overloads share the request path
        // below.
        getLiveProgramList(pageindex, "", isRefresh);
    }

    @Override
    public void getLiveProgramList(int pageindex, String date,boolean isRefresh) {
        // map is not declared in this class. Both keys are written on every call, so a request
        // never carries the previous call's page or date. The page number is sent as text, so page
        // 2 becomes "2".
        map.put("pageindex", pageindex + "");
        map.put("date", date);
        RequestCallBack<ResGetLiveProgramListBean> requestCallBack = new RequestCallBack<ResGetLiveProgramListBean>() {

            @Override
            public void ongetDataSuccess(ResGetLiveProgramListBean resGetLiveProgramListBean) {
                GetLiveProgramListBean data = resGetLiveProgramListBean.getData();
                List<GetLiveProgramListBean.ProgramlistBean> programlist = data.getProgramlist();
                // A null program list is treated as an error and shows the server message. An
                // empty list ends paging on load-more or shows the empty-data toast on refresh.
                if (programlist !=null){
                    if (programlist.isEmpty()){
                        if (!isRefresh){
                            getMvpView().setLoadmoreFinished(true);
                        }else{
                            ToastUtil.showToast(getContext(),getContext().getString(R.string.empty_data));
                        }
                    }else{
                        getMvpView().setLoadmoreFinished(false);
                    }
                    getMvpView().loadData(isRefresh, programlist);
                }else {
                    ToastUtil.showErrorToast(getContext(),resGetLiveProgramListBean.getMessage());
                }
            }

            @Override
            public void onFinish() {
                getMvpView().finishRefresh(isRefresh);
            }
        };
        BaseObserver<ResGetLiveProgramListBean> buinessObserver = new BaseObserver<ResGetLiveProgramListBean>(requestCallBack);
        // The observable is built from the filled map, so both puts above must run before this
        // line.
        Subscription(ApiManger.getInstance().getApi().getRECProgramList(map)).subscribe(buinessObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
