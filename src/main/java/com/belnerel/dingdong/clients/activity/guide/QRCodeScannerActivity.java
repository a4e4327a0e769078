/*
 * Scans QR codes with a ZXingView camera preview and either acts on the result here or hands it
 * back to the caller, depending on the static type taken from the launch intent. onStart requests
 * the camera permission and then starts spotting. Each decode lands in onScanQRCodeSuccess. For
 * type 1 it dispatches by prefix to UrlUtil, to the presenter for a lookup, to WebActivity or to a
 * text dialog; any other type puts the text in a RESULT_OK intent. The presenter answers through
 * loadQRData, loadQRError and the dialog methods, and onStop and onDestroy release the camera and
 * detach the presenter.
 */
package com.belnerel.dingdong.clients.activity.guide;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.webbrowser.WebActivity;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.base.BaseActivity;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetQRCodeInfoBean;
import com.belnerel.dingdong.module_common.mvp.presenter.QRCodeScannerPresenter;
import com.belnerel.dingdong.module_common.mvp.view.QRCodeScannerView;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RequestPermissionsHelper;
import com.belnerel.dingdong.module_common.utils.ToastUtil;
import com.belnerel.dingdong.module_common.utils.UtilAndroid;
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog;

/**
 * <扫一扫>
 */
public final class QRCodeScannerActivity extends BaseActivity  implements QRCodeView.Delegate,
        QRCodeScannerView {

    /**
     * type is static and each instance sets it from its launch intent in onCreate. Only 1
     * takes the navigate path, and any other value returns the result to the caller.
     */
    private static final String TAG = QRCodeScannerActivity.class.getSimpleName();
    @BindView(R.id.transparency_toolbar)
    Toolbar toolbar;
    @BindView(R.id.qrcode_scanner_zxingview)
    ZXingView mQRCodeView;

    /**
     * Request code for the camera permission asked for after an open-camera error;
     * onRequestPermissionsResult matches it to restart scanning.
     */
    private static final int REQUEST_CODE_CAMERA = 999;
    private static int type; //type = 1 二维码扫描并跳转至下一页
                             //type = 2 二维码扫描将结果返回至上一页
    private QRCodeScannerPresenter presenter;

    /**
     * Navigate mode: the scan result is acted on inside this screen, which then usually finishes.
     */
    public static void startActivity(Context mContext) {
        type = 1;
        mContext.startActivity(new Intent(mContext, QRCodeScannerActivity.class).putExtra("type", 1));
    }

    /**
     * Return mode: the caller gets the scanned text under the "result" extra in onActivityResult
     * with the given requestCode.
     */
    public static void startActivityForResult(Activity mContext,int requestCode) {
        type = 2;
        mContext.startActivityForResult(new Intent(mContext, QRCodeScannerActivity.class).putExtra("type", 2),requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The current static value is the fallback, so an intent without the extra keeps whatever
        // the last starter set.
        type = getIntent().getIntExtra("type", type);
        // Keeps the display awake while the camera preview is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_qrcode_scanner);
        // Binding must follow setContentView so the toolbar and scanner views exist before
        // initView dereferences them.
        ButterKnife.bind(this);
        initView();
        presenter = new QRCodeScannerPresenter(this,this);
    }

    private void initView() {
        initToolbarHelper();
        // Sends decode results and camera-open failures to this activity's QRCodeView.Delegate
        // methods.
        mQRCodeView.setDelegate(this);
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("扫一扫");
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    protected void onStart() {
        LogUtil.d(TAG,"onStart");
        super.onStart();
        // Runs on every start, so coming back from another screen asks for CAMERA again; the
        // callback draws the scan frame and begins spotting after a 100 ms delay.
        new RequestPermissionsHelper(mContext).requestPermissions(() -> {
            mQRCodeView.showScanRect();
            mQRCodeView.startSpotDelay(100);
        }, Manifest.permission.CAMERA);
    }

    /**
     * Gives 200 ms of vibration on each decode, including empty ones.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    protected void onPause() {
        // Hides any loading dialog still up from a presenter request before the activity leaves
        // the foreground.
        dismissLoadDialog();
        super.onPause();
    }

    @Override
    protected void onStop() {
        LogUtil.d(TAG,"onStop");
        // Releases the camera while hidden; onStart starts spotting again when the activity
        // returns.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Frees the scanner view first, then detaches the presenter from this view.
        mQRCodeView.onDestroy();
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        vibrate();
        // An empty decode shows a toast and restarts spotting after 100 ms instead of finishing.
        if (!TextUtils.isEmpty(result)) {
            if (type == 1) {
                if (result.startsWith(getString(R.string.startwith_actionurl)) || result.startsWith("http")) {
                    if (result.startsWith(getString(R.string.startwith_actionurl))) {
                        UrlUtil.handelUrl(this, result, true);
                        finish();
                    }else {
                        if (result.contains("scanhost.example")) {
                            // No finish here; loadQRData or loadQRError finishes once the lookup
                            // answers.
                            presenter.getQRCodeInfo(result);
                        }else {
                            WebActivity.startActivity(this, result);
                            finish();
                        }
                    }
                } else {
                    // The screen stays open; the next spot is started from the dialog's buttons.
                    showTextDialog(result);

                }
            }else {
                // Any type other than 1 returns the raw text to the caller under "result" with
                // RESULT_OK.
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                bundle.putString("result",result);
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
            }

        }else {
            Toast.makeText(this,"无效的扫码,请重新扫描",Toast.LENGTH_SHORT).show();
            mQRCodeView.startSpotDelay(100);
        }

    }

    /**
     * Not cancelable, so one of the two buttons must be used. Confirm only restarts spotting,
     * while the negative button first copies the text through UtilAndroid.copyText.
     */
    private void showTextDialog(String scanResult) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessageStr(scanResult);
        dialog.setNegativeBtnStr("复制");
        dialog.setCancelable(false);
        dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
                          @Override
                          public void onConfirm() {
                              mQRCodeView.startSpotDelay(100);
                          }

                          @Override
                          public void onCancel() {
                              UtilAndroid.copyText(QRCodeScannerActivity.this, scanResult);
                              mQRCodeView.startSpotDelay(100);
                          }
                      });
            dialog.show();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Asks for CAMERA directly; the answer comes back in onRequestPermissionsResult under
        // REQUEST_CODE_CAMERA.
        Log.e(TAG, "打开相机出错");
        //刷新界面,动态申请权限
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is not inspected; for REQUEST_CODE_CAMERA the frame is shown and spotting
        // restarts after 100 ms, with the null check covering views that are no longer bound.
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                if (mQRCodeView!=null){
                    mQRCodeView.showScanRect();
                    mQRCodeView.startSpotDelay(100);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void loadQRData(GetQRCodeInfoBean result) {
        // Uses the lookup's action URL when present, otherwise shows a no-data toast; the scanner
        // finishes in both cases.
        GetQRCodeInfoBean.InfoBean info =result.getInfo();
        if (!AsStrUtils.isEmpty(info.getActionurl())) {
            UrlUtil.handelUrl(this, info.getActionurl(), true);
        }else {
            ToastUtil.showToast(mContext,getResources().getString(R.string.get_null));
        }
        finish();

    }

    @Override
    public void loadQRError(String message) {
        // The presenter's message string is passed to WebActivity.startActivity, where
        // onScanQRCodeSuccess passes a link, and the scanner finishes.
        WebActivity.startActivity(this, message);
        finish();
    }

    @Override
    public void dismissDialog() {
        this.dismissLoadDialog();
    }

    @Override
    public void showDialog() {
        this.showLoadDialog("正在处理...");
    }

}
