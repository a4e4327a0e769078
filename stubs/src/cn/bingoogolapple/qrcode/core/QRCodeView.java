// Stands in for BGAQRCode's cn.bingoogolapple.qrcode.core.QRCodeView (not served). There is no
// camera to scan with: the view shows its scan frame and keeps whether it is spotting; a decode's
// end (onDecoded, where the camera's frame decode would end) hands the text to the delegate while
// spotting, and spotting then stops until started again, as in BGAQRCode.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private final View scanBox;
    private Delegate delegate;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        int side = (int) (200 * getResources().getDisplayMetrics().density);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke((int) (2 * getResources().getDisplayMetrics().density), Color.GREEN);
        scanBox = new View(context);
        scanBox.setBackground(frame);
        scanBox.setVisibility(GONE);
        LayoutParams params = new LayoutParams(side, side);
        params.addRule(CENTER_IN_PARENT);
        addView(scanBox, params);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void showScanRect() {
        scanBox.setVisibility(VISIBLE);
    }

    /**
     * Opens the camera and spots after the delay; with no camera to wait for, spotting starts now.
     */
    public void startSpotDelay(int delay) {
        spotting = true;
    }

    public void stopCamera() {
        spotting = false;
    }

    /**
     * Where a frame's decode ends: a decoded text goes to the delegate while spotting, and spotting
     * stops; a frame with no code (empty text) leaves it spotting.
     */
    public void onDecoded(String result) {
        if (!spotting || delegate == null || result == null || result.isEmpty()) {
            return;
        }
        spotting = false;
        delegate.onScanQRCodeSuccess(result);
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}
