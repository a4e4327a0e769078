/*
 * Connects QRCodeScannerActivity's toolbar and mQRCodeView fields to their layout views, and
 * clears them again on unbind.
 */
package com.belnerel.dingdong.clients.activity.guide;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.belnerel.dingdong.clients.R;

/**
 * <扫一扫>
 */
public final class QRCodeScannerActivity_ViewBinding implements Unbinder {
    private QRCodeScannerActivity target;

    public QRCodeScannerActivity_ViewBinding(QRCodeScannerActivity target) {
        // Looks the views up under the window's decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public QRCodeScannerActivity_ViewBinding(QRCodeScannerActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.transparency_toolbar, "field 'toolbar'", Toolbar.class);
        target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.qrcode_scanner_zxingview, "field 'mQRCodeView'", ZXingView.class);
    }

    @Override
    public void unbind() {
        QRCodeScannerActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mQRCodeView = null;
    }
}
