/*
 * Resolves a scanned QR code by asking the server for information about the scanned URL, with a
 * dialog shown while the request runs. Success passes the server's data to loadQRData. Both
 * failure hooks, onError and onErrorAfterSuccess, call loadQRError with the original URL, so the
 * view receives the raw scanned value either way.
 */
package com.belnerel.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.belnerel.dingdong.module_common.mvp.MvpInterface.QRCodeScannerInterface;
import com.belnerel.dingdong.module_common.mvp.base.BasePresenter;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetQRCodeInfoBean;
import com.belnerel.dingdong.module_common.mvp.view.QRCodeScannerView;
import com.belnerel.dingdong.module_common.network.ApiManger;
import com.belnerel.dingdong.module_common.network.BaseObserver;
import com.belnerel.dingdong.module_common.network.RequestCallBack;
import com.belnerel.dingdong.module_common.utils.LogUtil;

public class QRCodeScannerPresenter extends BasePresenter<QRCodeScannerView> implements QRCodeScannerInterface {
    public QRCodeScannerPresenter(Context context, QRCodeScannerView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void detachView() {
        detachViews();
    }

    @Override
    public void getQRCodeInfo(final String url) {
        BaseObserver<ResGetQRCodeInfoBean> observer = new BaseObserver<>(new RequestCallBack<ResGetQRCodeInfoBean>() {
            @Override
            public void onStart() {
                LogUtil.d("QRCodeScannerPresenter", "onStart()");
                getMvpView().showDialog();
            }

            @Override
            public void ongetDataSuccess(ResGetQRCodeInfoBean data) {
                getMvpView().loadQRData(data.getData());
            }

            @Override
            protected void onErrorAfterSuccess(ResGetQRCodeInfoBean data) {
                getMvpView().loadQRError(url);
            }

            @Override
            public void onFinish() {
                // The dialog opened in onStart is dismissed here whatever the outcome.
                getMvpView().dismissDialog();
            }

            @Override
            public void onError() {
                getMvpView().loadQRError(url);
            }
        });

        addSubscription(ApiManger.getInstance().getApi().getQRCodeInfo(url), observer);
    }

}
