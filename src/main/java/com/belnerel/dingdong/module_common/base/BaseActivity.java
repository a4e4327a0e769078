/*
 * Common base for the app's activities, built on RxAppCompatActivity so RxJava work can be tied to
 * the lifecycle. onCreate adds the activity to AppManager, subscribes to the RxBus topic
 * network_state_change and reads the current network state once; onDestroy unregisters from the
 * bus and calls AppManager.finishActivity. Bus events flow through onNetChange into netMobile,
 * which isNetConnect interprets. The rest are shared helpers: a lazily created loading dialog,
 * toasts, soft-keyboard control with tap-outside dismissal in dispatchTouchEvent, theme lookup and
 * reload, and addSubscription for threaded, lifecycle-bound streams.
 */
package com.belnerel.dingdong.module_common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.melnotro.lib.utils.AsLog;
import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.application.AppManager;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.NetworkUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.belnerel.dingdong.module_common.utils.ThemeUtils;
import com.belnerel.dingdong.module_common.view.dialog.MyProgressDialog;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseActivity extends RxAppCompatActivity {

    private int theme = 0;//可记录的主题更换

    /**
     * Set to this in onCreate, so it is null for code that runs earlier.
     */
    public Context mContext;
    /**
     * getClass() runs on the concrete instance, so each subclass gets its own simple class name,
     * not BaseActivity.
     */
    public final String TAG= getClass().getSimpleName();

    /**
     * Created on demand by showLoadDialog and set back to null by dismissLoadDialog, so a show
     * after a dismiss builds a fresh dialog.
     */
    private MyProgressDialog mProgressDialog;

    /**
     * Kept so onDestroy can hand RxBus the same instance that regiest registered.
     */
    private Observable<Integer> observable;

    /**
     * Code read by isNetConnect: 1 and 0 count as connected, -1 as offline; refreshed by
     * inspectNet and by bus events.
     */
    private int netMobile;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;

        AppManager.getAppManager().addActivity(this);
        LogUtil.e("BaseActivity","AppManager.activityStack.size():"+AppManager.getAppManager().getActivitySize());

        regiest();
        inspectNet();
    }

    public void regiest() {
        observable = RxBus.get().register("network_state_change", Integer.class);
        observable.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer o) throws Exception {
                onNetChange(o);
        }});
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister("network_state_change", observable);
        AppManager.getAppManager().finishActivity(this);
        LogUtil.e("BaseActivity","AppManager.onDestroy"+AppManager.getAppManager().getActivitySize());
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtil.e("SplashActivity","onRestoreInstanceState");
        // Every state restore calls BaseApplication.restApp(), including in subclasses that
        // override this and call super.
        BaseApplication.getInstance().restApp();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.d("MorePersonDataActivity onSaveInstanceState");
    }

    /**
     * 更换主题在oncreate重写
     * @return
     */
    protected int configTheme() {
        // A local that shadows the theme field; the field is not touched here.
        int theme = BaseApplication.spUtil.getIntPreferenceByParamName(this, "theme");
        // -1 maps to index 0, so the first themeArr row is the default; any other stored value
        // must be a valid row of themeArr.
        if (theme == -1) {
            theme = 0;
        }
        // Example: a stored 2 reads themeArr[2][0]; a positive id is returned as is, while 0 or
        // below yields -1.
        int themeid = ThemeUtils.themeArr[theme][0];
        if (themeid > 0) {
            return themeid;
        }
        return -1;
    }

    /**
     * 切换颜色
     */
    public void reload(){
        // Restarts the activity with its own intent so onCreate runs again;
        // overridePendingTransition(0, 0) around finish and the no-animation flag suppress the
        // transition.
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    public void showLoadDialog(String msg) {
        // A dialog already on screen wins: a second call returns here, so its message is not
        // replaced.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            // An empty or null msg falls back to the default waiting text.
            msg = getResources().getString(R.string.dialog_title_waitting);
        }
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new MyProgressDialog(this, msg);
                mProgressDialog.show();
            } else if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } catch (Exception e) {
            AsLog.e("BaseActivity", "progressDialog error", e);
        }
    }

    public void showLoadDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        String msg = getResources().getString(R.string.dialog_title_waitting);
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new MyProgressDialog(this, msg);
                mProgressDialog.show();
            } else if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } catch (Exception e) {
            AsLog.e("BaseActivity", "progressDialog error", e);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a gesture can hide the keyboard only at its start; the
        // event always goes on to super, so the tap still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideInput();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button is consumed here by finishing the activity.
        if(item.getItemId()==android.R.id.home){
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText can lead to hiding; any other focus returns false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Example in window coordinates: a field at top 200 with height 100 gives the band 200
            // to 300, and a tap at y 250 keeps the keyboard. Only vertical position is compared,
            // so a tap beside the field in that band also keeps it.
            int top = l[1];
            int bottom = top + v.getHeight();
            if (event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                // Outside the band, the raw screen Y is compared with the field's screen bottom:
                // with window and screen aligned, a tap at y 150 hides the keyboard, while one at
                // y 400 returns false and leaves it open.
                v.getLocationOnScreen(l);
                int bootom2 = l[1] + v.getHeight();
                if (event.getRawY() < bootom2) {
                    return true;
                }
            }
        }
        return false;
    }

    public void dismissLoadDialog() {
        // While finishing, dismiss() is skipped, but the reference is still cleared below, so the
        // next show starts a new dialog.
        if (!this.isFinishing()) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
        mProgressDialog = null;
    }

    public void showInputMethodWindow(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard: if it is already visible, this call hides it.
        imm.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN,InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void hideInputMethodWindow(EditText et) {
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(),0);
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when no view has focus, since the window token comes from the focused view.
        if ( imm != null && getCurrentFocus() !=null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void hideSoftInputView() {
        InputMethodManager manager = ((InputMethodManager)

                getSystemService(Context.INPUT_METHOD_SERVICE));
        // softInputMode holds state and adjust bits together, so this equality skips hiding only
        // when the mode is exactly SOFT_INPUT_STATE_HIDDEN.
        if(this.getWindow().getAttributes().softInputMode!=WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN){

            if(getCurrentFocus()!=null){
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void showToast(String msg){
        // A message that AsStrUtils.isEmpty reports as empty is dropped without a toast.
        if (AsStrUtils.isEmpty(msg)) {
            return;
        }
       Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg){
        if (AsStrUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }


    public final <E extends View> E findView(int viewid) {
        try {
            // The cast is unchecked because of type erasure, so a wrong view type fails with
            // ClassCastException at the caller's assignment, not in this try; an id that isn't
            // found gives null.
            return (E) findViewById(viewid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void addSubscription(Observable observable, Observer observer){
        // Upstream work runs on the io scheduler and results arrive on the main thread;
        // bindToLifecycle ends the stream at the event opposite the one it was subscribed in, such
        // as onDestroy for onCreate.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Object>bindToLifecycle())
                .subscribe(observer);
    }

    /**
     * 检查网络
     */
    public boolean inspectNet() {
        netMobile = NetworkUtil.getNetWorkState(this);
        return isNetConnect();
    }

    /**
     * 网络状态
     */
    public void onNetChange(int netMobile) {
        // isNetConnect's result is dropped, so this only logs; a subclass that must react to
        // connectivity changes has to override this method.
        this.netMobile = netMobile;
        isNetConnect();
    }


    public boolean isNetConnect() {
        // Codes 1 and 0 both count as connected; -1 and any other value, such as 2, return false.
        if (netMobile == 1) {
            LogUtil.d("BaseActivity", "netMobile无线网络:" + netMobile);
            return true;
        } else if (netMobile == 0) {
            LogUtil.d("BaseActivity", "netMobile移动网络:" + netMobile);
            return true;
        } else if (netMobile == -1) {
            LogUtil.d("BaseActivity", "netMobile没有连接网络:" + netMobile);
            return false;
        }
        return false;
    }

    public int getNetMobile() {
        return netMobile;
    }
}
