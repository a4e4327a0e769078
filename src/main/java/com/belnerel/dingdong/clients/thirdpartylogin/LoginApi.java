/*
 * Runs a third-party account login through ShareSDK and hands the outcome back on the main thread.
 * The caller sets the platform and the listener, then calls login. login drops any stored
 * authorisation, opens the loading dialog and asks the platform for the user. The platform
 * callback wraps each outcome in a Message. handleMessage closes the dialog, then either shows a
 * toast or passes the user map to onLogin.
 */
package com.belnerel.dingdong.clients.thirdpartylogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

import java.util.HashMap;

/**
 * Third-party login through ShareSDK: set the platform name, then login() asks the platform for
 * the user (showUser) and reports the result to the OnLoginListener on the main thread.
 */
public class LoginApi implements Handler.Callback {

    /**
     * These codes travel in Message.what; the platform action goes in arg2.
     */
    private static final int MSG_AUTH_CANCEL = 1;
    private static final int MSG_AUTH_ERROR = 2;
    private static final int MSG_AUTH_COMPLETE = 3;

    private OnLoginListener loginListener;
    private String platform;
    private Context context;
    // ShareSDK calls back on its own threads; the handler brings the results to the main thread.
    private Handler handler;

    public LoginApi() {
        // The handler is built on the main looper with this object as its callback, so
        // handleMessage runs on the UI thread whichever thread sends the message.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * 设置登录平台，如 Wechat.NAME、QQ.NAME、SinaWeibo.NAME
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOnLoginListener(OnLoginListener login) {
        this.loginListener = login;
    }

    /**
     * The application context is kept so the toasts in handleMessage do not hold the caller's
     * activity. With no platform set, login returns before any dialog opens, so the listener hears
     * nothing.
     */
    public void login(Context context) {
        this.context = context.getApplicationContext();
        if (platform == null) {
            return;
        }
        Platform plat = ShareSDK.getPlatform(platform);
        if (plat == null) {
            ToastUtil.showToast(this.context, "暂不支持该登录方式");
            return;
        }
        // A login always asks the platform again, so an earlier authorisation is dropped first.
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                Message msg = new Message();
                msg.what = MSG_AUTH_COMPLETE;
                msg.arg2 = action;
                // The platform name and the user map travel together in one array, which
                // handleMessage unpacks in that order.
                msg.obj = new Object[]{plat.getName(), res};
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Platform plat, int action, Throwable t) {
                LogUtil.e("LoginApi", "onError: " + t);
                Message msg = new Message();
                msg.what = MSG_AUTH_ERROR;
                msg.arg2 = action;
                msg.obj = t;
                handler.sendMessage(msg);
            }

            @Override
            public void onCancel(Platform plat, int action) {
                Message msg = new Message();
                msg.what = MSG_AUTH_CANCEL;
                msg.arg2 = action;
                handler.sendMessage(msg);
            }
        });
        if (loginListener != null) {
            loginListener.onLoadingDailog();
        }
        plat.showUser(null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message msg) {
        // The dialog closes before the switch, so it is cleared for cancel and error as well as
        // for success.
        if (loginListener != null) {
            loginListener.onDismissDailog();
        }
        switch (msg.what) {
            case MSG_AUTH_CANCEL:
                ToastUtil.showToast(context, "授权已取消");
                break;
            case MSG_AUTH_ERROR:
                ToastUtil.showToast(context, "授权失败");
                break;
            case MSG_AUTH_COMPLETE:
                Object[] objs = (Object[]) msg.obj;
                String platName = (String) objs[0];
                HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
                if (loginListener != null) {
                    // A null user map becomes an empty one, so onLogin never receives null.
                    loginListener.onLogin(platName, res == null ? new HashMap<String, Object>() : res);
                }
                break;
        }
        // Returning false lets the Handler run its own handleMessage as well, which does nothing
        // for a plain Handler.
        return false;
    }
}
