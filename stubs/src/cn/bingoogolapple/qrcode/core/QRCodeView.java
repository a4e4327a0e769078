// Stands in for BGAQRCode's cn.bingoogolapple.qrcode.core.QRCodeView (not served). There is no
// camera to scan with: the view shows its scan frame, while starting and stopping the camera or
// the spotting do nothing, so the delegate is never told of a result.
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
     * Opens the camera and spots after the delay; there is no camera here.
     */
    public void startSpotDelay(int delay) {
    }

    public void stopCamera() {
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }
}
