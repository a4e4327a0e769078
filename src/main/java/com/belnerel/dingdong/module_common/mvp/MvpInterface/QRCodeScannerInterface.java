/*
 * Declares one call that requests QR code info for a url string.
 */
package com.belnerel.dingdong.module_common.mvp.MvpInterface;

public interface QRCodeScannerInterface {
    void getQRCodeInfo(String url);
}
