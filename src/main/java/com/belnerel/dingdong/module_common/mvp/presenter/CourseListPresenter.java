/*
 * Loads paged course lists and sub-course lists and pushes both to the same list view. Each method
 * subscribes a callback that reads getCourselist from a ResGetCourseListBean and marks load-more
 * finished only when a load-more page comes back empty. The callback then hands the items to
 * loadData and ends the refresh indicator in onFinish. The two methods differ in the endpoint, its
 * parameters and the position passed through to the view.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.MvpInterface.CourseListInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetCourseListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.CourselistItem;
import com.belnerel.dingdong.module_common.mvp.view.CourseListView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class CourseListPresenter extends BasePresenter<CourseListView> implements CourseListInterface {
    public CourseListPresenter(Context context, CourseListView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void detachView() {
        detachViews();
    }

    @Override
    public void doGetCourseList(String category, String filter, final int position, int pageindex, final boolean isRefresh) {
        // The observer is built inline and subscribed in one step. position is not part of the
        // request and is only passed back with the results.
        addSubscription(ApiManger.getInstance().getApi().getCourseList(category, filter, pageindex), new BaseObserver<>(new RequestCallBack<ResGetCourseListBean>() {
            @Override
            public void ongetDataSuccess(ResGetCourseListBean Data) {
                List<CourselistItem> courselistItems;
                courselistItems = Data.getData().getCourselist();
                // A null list shows the server message as an error toast and skips loadData. An
                // empty list still reaches loadData after the load-more or empty-data handling.
                if (courselistItems != null) {
                    if (courselistItems.isEmpty()) {
                        if (!isRefresh) {//加载更多，没有数据块
                            getMvpView().setLoadmoreFinished(true);
                        } else {
                            ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_data));
                        }
                    } else {//没有到最底部
                        getMvpView().setLoadmoreFinished(false);
                    }
                    getMvpView().loadData(isRefresh, courselistItems, position);
                } else {
                    ToastUtil.showErrorToast(getContext(), Data.getMessage());
                }
            }

            @Override
            public void onFinish() {
                getMvpView().finishRefresh(isRefresh);
            }
        }));

    }

    @Override
    public void doGetCourseSubList(String courseId, String courseObjId, int pageIndex, boolean isRefresh) {
        BaseObserver<ResGetCourseListBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResGetCourseListBean>() {
            @Override
            public void ongetDataSuccess(ResGetCourseListBean Data) {
                List<CourselistItem> subCourseItem;
                subCourseItem = Data.getData().getCourselist();
                if (subCourseItem != null) {
                    if (subCourseItem.isEmpty()) {
                        if (!isRefresh) {//加载更多，没有数据块
                            getMvpView().setLoadmoreFinished(true);
                        } else {
                            ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_data));
                        }
                    } else {//没有到最底部
                        getMvpView().setLoadmoreFinished(false);
                    }
                    // Sub-course results always report position 0, because this method takes no
                    // position argument.
                    getMvpView().loadData(isRefresh, subCourseItem, 0);
                } else {
                    ToastUtil.showErrorToast(getContext(), Data.getMessage());
                }
            }

            @Override
            public void onFinish() {
                getMvpView().finishRefresh(isRefresh);
            }
        });
        // Sub-courses are requested by courseId, courseObjId and pageIndex, in that order.
        addSubscription(ApiManger.getInstance().getApi().getSubCourseList(courseId, courseObjId, pageIndex), baseObserver);
    }
}
