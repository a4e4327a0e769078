package com.belnerel.dingdong.clients.thirdpartylogin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.belnerel.dingdong.module_common.utils.ToastUtil;

/**
 * Stand-in for the Xiaomi account sign-in (Xiaomi OAuth SDK), which is not available here: every
 * login ends as a failed one, reported to the listener with null data.
 */
public class XiaomiLoginManager {

    private Activity activity;
    private OnXiaomiLoginListener listener;
    private Handler handler = new Handler(Looper.getMainLooper());

    public XiaomiLoginManager(Activity activity) {
        this.activity = activity;
    }

    public void setOnXiaomiLoginListener(OnXiaomiLoginListener listener) {
        this.listener = listener;
    }

    public void doLogin() {
        if (listener != null) {
            listener.onLoadingDailog();
        }
        // The result is posted, as the SDK's would be, so it never arrives inside doLogin.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(activity, "小米账号登录失败");
                if (listener != null) {
                    listener.onDismissDailog();
                    listener.onXiaomiLogin(null);
                }
            }
        });
    }
}
