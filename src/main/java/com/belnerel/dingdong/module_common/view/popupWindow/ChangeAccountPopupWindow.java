/*
 * Shows a full-width popup asking for a phone number, centred on the activity and shown at once
 * from the constructor. While it is open, the activity window is dimmed to alpha 0.5, and it
 * returns to 1.0 when the popup is dismissed. The confirm button trims the input, shows a toast
 * for empty input or input that is not exactly 11 characters, and otherwise hands the string to
 * the listener. The context must be an Activity, because it is cast to one for showing and
 * dimming. A valid confirm does not close the popup.
 */
package com.belnerel.dingdong.module_common.view.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.utils.ToastUtil;

/**
 * 作用：更改账号，弹窗
 */
public class ChangeAccountPopupWindow extends PopupWindow {
    private EditText etInput;
    private Button btnTrue;

    private Context context;
    private View popView;
    /**
     * Read only when confirm is pressed with valid input. setOnCallBackListener should be called
     * before that point.
     */
    private CallBackListener listener;

    public interface CallBackListener {
        void onConfirm(String str);
    }

    public ChangeAccountPopupWindow(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.popupwindow_change_account, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(popView);
        // 使其聚集
        setFocusable(true);
        // 设置允许在外点击消失
        setOutsideTouchable(true);
        // 设置背景
        setBackgroundDrawable(new BitmapDrawable());
        // The views are looked up after showing. This works because they are found in popView,
        // which is already inflated.
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // popUpWindow消失屏幕变为不透明
                setAlpha(1.0f, (Activity) context);
            }
        });
        // Dims the activity after the popup is shown. The dismiss listener above undoes this.
        setAlpha(0.5f, (Activity) context);
        initViews();
        initListeners();
    }

    private void initViews() {
        etInput = (EditText) popView.findViewById(R.id.et_input);
        btnTrue = (Button) popView.findViewById(R.id.btn_true);
    }

    private void initListeners() {
        btnTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneStr = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(phoneStr)) {
                    ToastUtil.showToast(context, "请输入手机号码");
                    return;
                }
                // Only the length is checked, not whether the characters are digits. A
                // 10-character or 12-character entry is rejected.
                if (phoneStr.length() != 11) {
                    ToastUtil.showToast(context, "请输入正确的手机号码");
                    return;
                }
                listener.onConfirm(phoneStr);
            }
        });
    }

    /**
     * 开启，点击确定的点击监听
     *
     * @param listenerNew
     */
    public void setOnCallBackListener(CallBackListener listenerNew) {
        this.listener = listenerNew;
    }

    /**
     * 设置popupWindow背景屏幕的透明度
     * 值越小，背景灰色越深
     *
     * @param bgAlpha
     * @param activity
     */
    public void setAlpha(float bgAlpha, Activity activity) {
        // The alpha applies to the entire activity window, so everything behind the popup fades
        // together.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
