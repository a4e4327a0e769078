/*
 * Drives a course-management screen through two requests: loading the user's own courses, and
 * applying an operation to one course. Each request builds a BaseObserver around RequestCallBack
 * hooks that switch the view between loading, error and data states. It then passes the API
 * observable and the observer to addSubscription. Both requests pick the parent endpoint when the
 * role is "baby" and the default endpoint otherwise. Both expect a ResHomework_GetOwnCourseBean
 * reply whose data object goes to the view.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.HomeWorkCourseManageInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResHomework_GetOwnCourseBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.Homework_GetOwnCourseBean;
import com.belnerel.dingdong.module_common.mvp.view.HomeWorkCourseManageView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

/**
 * 作业管理课程
 */

public class HomeWorkCourseManagePresenter extends BasePresenter<HomeWorkCourseManageView> implements HomeWorkCourseManageInterface {

    /**
     * Context given at construction, stored here as well as being passed to the base class.
     */
    private final Context mContext;

    public HomeWorkCourseManagePresenter(Context mContext, HomeWorkCourseManageView baseview) {
        super(mContext, baseview);
        this.mContext = mContext;
    }

    @Override
    public void detachView() {
        // Delegates to the base class's detachViews.
        detachViews();
    }

    /**
     * 请求老师课程列表和家教老师绑定的课程
     */
    @Override
    public void doGetOwnCourse(String role,final boolean isFirst) {

        BaseObserver<ResHomework_GetOwnCourseBean> observer = new BaseObserver<ResHomework_GetOwnCourseBean>(new RequestCallBack<ResHomework_GetOwnCourseBean>() {
            @Override
            public void onStart() {
                // Clears any earlier error view before showing the loading view, so a retry does
                // not show both at once.
                if (getMvpView() != null) {
                    getMvpView().hideErrorView();
                    getMvpView().showLoadView();
                }

            }

            @Override
            public void onError() {
                getMvpView().showErrorView();
            }

            @Override
            public void ongetDataSuccess(ResHomework_GetOwnCourseBean o) {
                getMvpView().loadData(o.getData());
            }

            @Override
            public void onFinish() {
                getMvpView().hideLoadView();
            }
        });
        // "baby" role uses the parent endpoint
        addSubscription(!TextUtils.isEmpty(role) && role.equals("baby")
                ? ApiManger.getInstance().getApi().getParentOwnCourse()
                : ApiManger.getInstance().getApi().getOwnCourse(), observer);
    }

    /**
     * 管理老师课程列表和家教老师绑定的课程
     */
    @Override
    public void doManageOwnCourse(String role,String courseid,final int operation) {
        BaseObserver<ResHomework_GetOwnCourseBean> observer = new BaseObserver<ResHomework_GetOwnCourseBean>(new RequestCallBack<ResHomework_GetOwnCourseBean>() {
            @Override
            public void onStart() {
                // The same operation code that is sent to the server is handed to the loading
                // dialog.
                getMvpView().showLoadDialog(operation);
            }

            @Override
            public void onError() {
                getMvpView().loadFail();
            }

            @Override
            public void ongetDataSuccess(ResHomework_GetOwnCourseBean o) {
                // The course data in the reply goes straight to the view's success handler, with
                // no checks here.
                Homework_GetOwnCourseBean data = o.getData();
                getMvpView().loadSuccess(data);
            }

            @Override
            public void onFinish() {
                getMvpView().hideLoadDialog();
            }
        });
        // A non-empty role equal to "baby" selects manageParentOwnCourse; null, empty or any other
        // role falls through to manageOwnCourse. The isEmpty test runs first, so role.equals is
        // never called on null.
        addSubscription(!TextUtils.isEmpty(role) && role.equals("baby")
                ? ApiManger.getInstance().getApi().manageParentOwnCourse(courseid, operation)
                : ApiManger.getInstance().getApi().manageOwnCourse(courseid, operation), observer);
    }
}
