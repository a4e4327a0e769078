/*
 * Presenter for the training-record report list: it pages the list and deletes a report through
 * ApiManger calls registered with addSubscription and a BaseObserver, and it generates a new
 * report with a raw OkHttp POST. The generate path reads the response body on OkHttp's thread and
 * posts the rest to the main thread through mainHandler. There the body is passed through
 * OkHttpUtils.executeHttpReq, parsed as ResBaseBean, and page 0 is reloaded as a refresh. List
 * results reach the view through setLoadmoreFinished, loadData and finishRefresh, all keyed by the
 * same isRefresh flag.
 */
package com.belnerel.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetTrainingRecordExcelListBean;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetTrainingRecordExcelListBean;
import com.belnerel.dingdong.module_common.mvp.model.IModel.TrainingRecordExcelListInterface;
import com.belnerel.dingdong.module_common.mvp.view.TrainingRecordExcelListView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.OkHttpUtils;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description: 训练记录-报表生成-列表 Presenter
 */
public class TrainingRecordExcelListPresenter extends BasePresenter<TrainingRecordExcelListView> implements TrainingRecordExcelListInterface {

    /**
     * Bound to the main looper because OkHttp runs enqueue callbacks on its own worker threads;
     * every view or Toast call from the generate path is posted through this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TrainingRecordExcelListPresenter(Context mContext, TrainingRecordExcelListView mMvpView) {
        super(mContext,mMvpView);
    }

    @Override
    public void getTrainingRecordExcelList(int pageIndex, boolean isRefresh) {
        // onFinish ends the refresh or load-more indicator for the same isRefresh value that
        // started the request.
        BaseObserver<ResGetTrainingRecordExcelListBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResGetTrainingRecordExcelListBean>() {
            @Override
            public void ongetDataSuccess(ResGetTrainingRecordExcelListBean info) {
                // A null list counts as a server error and only shows the message. An empty list
                // on load-more marks the end, and an empty list on refresh shows the empty-data
                // toast. For example, pageIndex 3 with isRefresh false and no rows gives
                // setLoadmoreFinished(true) followed by loadData(false, empty list).
                List<GetTrainingRecordExcelListBean.ListBean> list = info.getData().getList();
                if (list != null) {
                    if (list.isEmpty()) {
                        if (!isRefresh) {
                            getMvpView().setLoadmoreFinished(true);
                        } else {
                            ToastUtil.showToast(getContext(),getContext().getString(R.string.empty_data));
                        }
                    } else {
                        getMvpView().setLoadmoreFinished(false);
                    }
                    // Called for empty lists as well, so the view also receives an empty refresh
                    // result.
                    getMvpView().loadData(isRefresh, list);
                } else {
                    ToastUtil.showErrorToast(getContext(),info.getMessage());
                }
            }

            @Override
            public void onFinish() {
                getMvpView().finishRefresh(isRefresh);
            }
        });
        // The API call and its observer are registered through the base presenter's
        // addSubscription.
        addSubscription(ApiManger.getInstance().getApi().getTrainingRecordExcelList(pageIndex), baseObserver);
    }

    @Override
    public void generateTrainingRecordExcel(String startDate, String endDate) {
        // The dialog is shown before the request; both the failure path and the response path hide
        // it.
        getMvpView().showDiaolog("正在生成记录...");
        // addEncoded puts the date strings into the form as given, with no further URL encoding,
        // so they must already be form-safe text.
        FormBody formBody = new FormBody.Builder()
                .addEncoded("startdate", startDate)
                .addEncoded("enddate", endDate)
                .build();
        Request request = new Request.Builder()
                .url("http://resource.example/web/generateTrainingRecordExcel.ashx")
                .post(formBody)
                .build();

        // enqueue returns at once; onFailure and onResponse run later on an OkHttp thread.
        Call call = OkHttpUtils.newInstance().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp 的线程：界面和 Toast 回到主线程
                mainHandler.post(() -> {
                    getMvpView().hideDiaolog();
                    ToastUtil.showToast(getContext(),e.getMessage());
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 正文在 OkHttp 的线程读出，其余回到主线程
                String body = response.isSuccessful() && response.body() != null ? response.body().string() : null;
                // Closed whether or not it was read, before the work moves to the main thread.
                if (response.body() != null) {
                    response.body().close();
                }
                mainHandler.post(() -> onGenerated(response, body));
            }
        });
    }

    /**
     * Runs on the main thread through mainHandler. It hides the dialog first; on a null body it
     * only logs response.message() and shows no toast.
     */
    private void onGenerated(Response response, String body) {
                getMvpView().hideDiaolog();
                if (body != null) {
                    String encodeBase64Str = body;
                    // The raw body is transformed by OkHttpUtils.executeHttpReq; the result of
                    // that call, not the raw body, is logged and parsed as JSON.
                    String decodeBase64Str = OkHttpUtils.executeHttpReq(encodeBase64Str);
                    LogUtil.d("TrainingRecordExcelList", decodeBase64Str);
                    ResBaseBean result = JSON.parseObject(decodeBase64Str, ResBaseBean.class);
                    // A toast appears only when parsing produced an object with a non-empty
                    // message.
                    if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                        ToastUtil.showToast(getContext(),result.getMessage());
                    }
                    // Reloads page 0 as a refresh whenever a body was read, even if the message
                    // was empty or parsing returned null.
                    getTrainingRecordExcelList(0, true);
                } else {
                    LogUtil.d("TrainingRecordExcelList", response.message());
                }
    }

    @Override
    public void deleteTrainingRecordExcel(String excelId) {
        // onStart shows the deleting dialog and onFinish hides it. Success only notifies the view;
        // reloading the list is left to the view.
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDiaolog("正在删除...");
            }

            @Override
            public void ongetDataSuccess(ResBaseBean info) {
                getMvpView().loadDeleteSucceed();
            }

            @Override
            public void onFinish() {
                getMvpView().hideDiaolog();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().deleteTrainingRecordExcel(excelId), baseObserver);
    }

    @Override
    public void detachView() {
        // Detaches through the base presenter's detachViews.
        detachViews();
    }
}
