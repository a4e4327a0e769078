// Stands in for ShareSDK's cn.sharesdk.framework.Platform (ShareSDK is not served). There is no
// sign-in service: showUser signs in at once with an account named after the platform
// ("Wechat-user" / "Wechat用户", no avatar), keeps it in the PlatformDb and reports the user info
// to the listener on the main thread, as the SDK's callers expect.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.isValid();
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the user of the given account, or of the signed-in one (signing in first) for null.
     */
    public void showUser(String account) {
        if (!db.isValid()) {
            db.putAccount(getName() + "-user", getName() + "用户", "");
        }
        final HashMap<String, Object> res = userInfo(db);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
                }
            }
        });
    }

    /**
     * The user info map the platform's server would answer, under its own keys.
     */
    protected HashMap<String, Object> userInfo(PlatformDb db) {
        HashMap<String, Object> res = new HashMap<>();
        res.put("id", db.getUserId());
        res.put("nickname", db.getUserName());
        return res;
    }
}
