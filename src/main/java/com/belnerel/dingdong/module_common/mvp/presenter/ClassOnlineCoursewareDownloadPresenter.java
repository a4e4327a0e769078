/*
 * Pages through the courseware list and feeds each page to a view that supports refresh and
 * loading more, while tracking whether more pages remain. doGetCoursewareList requests one page by
 * number. On success it updates the view's load-more-finished flag and passes the page to loadData
 * together with isRefresh. onFinish calls finishRefresh(isRefresh), which lets the view end the
 * matching refresh or load-more state.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.ClassOnlineCoursewareDownloadInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetCoursewareListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetCoursewareListBean;
import com.belnerel.dingdong.module_common.mvp.view.ClassOnlineCoursewareDownloadView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class ClassOnlineCoursewareDownloadPresenter extends BasePresenter<ClassOnlineCoursewareDownloadView>
        implements ClassOnlineCoursewareDownloadInterface {

    public ClassOnlineCoursewareDownloadPresenter(Context context, ClassOnlineCoursewareDownloadView view) {
        super(context, view);
    }

    @Override
    public void doGetCoursewareList(int page,final boolean isRefresh) {

        BaseObserver observer = new BaseObserver<>(new RequestCallBack<ResGetCoursewareListBean>() {

            @Override
            public void ongetDataSuccess(ResGetCoursewareListBean resGetCoursewareListBean) {
                List<GetCoursewareListBean.CoursewareObjlistBean> beans = resGetCoursewareListBean.getData().getCoursewareObjlist();
                if(null != beans){
                    // An empty page while loading more (isRefresh false) marks load-more as
                    // finished. An empty page on refresh leaves that flag untouched and toasts the
                    // empty-data string. A non-empty page clears the flag. loadData still runs for
                    // an empty list.
                    if(beans.isEmpty()){
                        if(!isRefresh)
                            getMvpView().setLoadmoreFinished(true);
                        else ToastUtil.showToast(getContext(),getContext().getString(R.string.empty_data));
                    }else getMvpView().setLoadmoreFinished(false);
                    getMvpView().loadData(isRefresh,beans);
                }else {
                    // When the courseware list itself is null, the server message is toasted and
                    // both loadData and the flag update are skipped.
                    ToastUtil.showToast(getContext(),resGetCoursewareListBean.getMessage());
                }
            }

            @Override
            public void onFinish() {
                getMvpView().finishRefresh(isRefresh);
            }
        });

        // Only the page number is sent; isRefresh stays local and controls only how the result is
        // handled.
        addSubscription(ApiManger.getInstance().getApi().getCoursewareList(page), observer);
    }

    @Override
    public void detachView() {
        detachViews();
    }

}
