/*
 * Loads data for the training-record form and submits new training records, reporting each outcome
 * to a CreateTrainingRecordView. Each method builds a RequestCallBack, wraps it in a BaseObserver
 * and hands the ApiManger request and that observer to addSubscription from BasePresenter. The
 * course-list load and the plain submit pair onStart and onFinish with showDailog and
 * dismissDailog, while the basic-info load toggles loading and error views instead. Both submit
 * methods report the new record id through loadSucceed. A record is sent either as positional
 * arguments or, when attachments, feedback and advice are included, as a single form map.
 */
package com.belnerel.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResCreateTrainingRecordBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenCourseListBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetTrainingBasicInfoBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.KindergartenCourseListItemData;
import com.belnerel.dingdong.module_common.mvp.model.IModel.CreateTrainingRecordInterface;
import com.belnerel.dingdong.module_common.mvp.view.CreateTrainingRecordView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateTrainingRecordPresenter extends BasePresenter<CreateTrainingRecordView> implements CreateTrainingRecordInterface {
    public CreateTrainingRecordPresenter(Context context, CreateTrainingRecordView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void getKindergartenCourseList(String schoolid) {
        RequestCallBack<ResGetKindergartenCourseListBean> requestCallBack;
        final Map<String, String> map = new HashMap<>();
        map.put("schoolid", schoolid);
        requestCallBack = new RequestCallBack<ResGetKindergartenCourseListBean>() {
            @Override
            public void onStart() {
                getMvpView().showDailog();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDailog();
            }

            @Override
            public void ongetDataSuccess(ResGetKindergartenCourseListBean data) {
                ResGetKindergartenCourseListBean.DataBean datas = data.getData();
                List<KindergartenCourseListItemData> courselist = datas.getCourselist();
                getMvpView().loadCourseList(courselist);
            }
        };
        BaseObserver observer = new BaseObserver<>(requestCallBack);
        addSubscription(ApiManger.getInstance().getApi().getKindergartenCourseList(map), observer);
    }

    /**
     * Uses page-level states rather than a dialog; hiding the error view on start clears an error
     * left by an earlier failed attempt before the retry loads.
     */
    @Override
    public void getTrainingBasicInfo(String trainingid) {
        RequestCallBack<ResGetTrainingBasicInfoBean> callBack = new RequestCallBack<ResGetTrainingBasicInfoBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoadingView();
                getMvpView().hideErrorView();
            }

            @Override
            public void onFinish() {
                getMvpView().hideLoadingView();
            }

            // Only this callback in the class overrides onError, so only this request shows an
            // error view.
            @Override
            public void onError() {
                getMvpView().showErrorView();
            }

            @Override
            public void ongetDataSuccess(ResGetTrainingBasicInfoBean data) {
                getMvpView().loadInfo(data.getData());
            }
        };
        BaseObserver<ResGetTrainingBasicInfoBean> observer=new BaseObserver<>(callBack);
        addSubscription(ApiManger.getInstance().getApi().getTrainingBasicInfo(trainingid), observer);
    }

    /**
     * Creates a record from eight separate fields passed straight to the API call in the same
     * order; the id of the created record reaches the view via loadSucceed.
     */
    @Override
    public void addTrainingRecord(String name, String date, String duration, String coursecode, String content, String exname,String longitude,String latitude) {
        RequestCallBack<ResCreateTrainingRecordBean> callBack = new RequestCallBack<ResCreateTrainingRecordBean>() {
            @Override
            public void onStart() {
                getMvpView().showDailog();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDailog();
            }

            @Override
            public void ongetDataSuccess(ResCreateTrainingRecordBean data) {
                // The server's recordid is what the view receives as the training id.
                String trainingid = data.getData().getRecordid();
                getMvpView().loadSucceed(trainingid);
            }
        };
        BaseObserver observer = new BaseObserver<>(callBack);
        addSubscription(ApiManger.getInstance().getApi().addTrainingRecord(name, date, duration, coursecode, content, exname,longitude,latitude), observer);
    }

    /**
     * Also carries attachment ids, feedback and advice; all eleven values go into one map whose
     * keys match the parameter names, and null arguments are stored as null values.
     */
    @Override
    public void addTrainingRecordWithAttach(String name, String date, String duration, String coursecode,
                                            String content, String exname,String longitude,String latitude, String attachids, String feedback, String advice) {
        final Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("date", date);
        map.put("duration", duration);
        map.put("coursecode", coursecode);
        map.put("content", content);
        map.put("exname", exname);
        map.put("longitude",longitude);
        map.put("latitude",latitude);
        map.put("attachids", attachids);
        map.put("feedback", feedback);
        map.put("advice", advice);
        // This callback overrides no onStart, so it does not show the dialog itself; it only
        // dismisses it when the request finishes.
        RequestCallBack<ResCreateTrainingRecordBean> callBack = new RequestCallBack<ResCreateTrainingRecordBean>() {
            @Override
            public void onFinish() {
                getMvpView().dismissDailog();
            }

            @Override
            public void ongetDataSuccess(ResCreateTrainingRecordBean data) {
                String trainingid = data.getData().getRecordid();
                getMvpView().loadSucceed(trainingid);
            }
        };
        BaseObserver observer = new BaseObserver<>(callBack);
        addSubscription(ApiManger.getInstance().getApi().addTrainingRecordWithAttach(map), observer);
    }

    /**
     * Delegates detaching the view to the base class's detachViews.
     */
    @Override
    public void detachView() {
        detachViews();
    }
}
