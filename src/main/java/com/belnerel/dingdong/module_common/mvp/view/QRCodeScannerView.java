/*
 * QR scanner contract: loadQRData delivers a GetQRCodeInfoBean, loadQRError delivers a message
 * string in its place, and showDialog and dismissDialog form a pair.
 */
package com.belnerel.dingdong.module_common.mvp.view;

import com.belnerel.dingdong.module_common.mvp.base.MvpView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetQRCodeInfoBean;

public interface QRCodeScannerView extends MvpView{
    void loadQRData(GetQRCodeInfoBean getQRCodeInfoBean);
    void loadQRError(String msg);
    void showDialog();
    void dismissDialog();
}
