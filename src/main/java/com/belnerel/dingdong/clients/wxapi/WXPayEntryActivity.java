/*
 * Receives callbacks from the WeChat Open SDK. onCreate and onNewIntent hand the intent to
 * IWXAPI.handleIntent, which calls onResp with the result. onResp turns a pay response into an
 * RxBus post keyed by the request's extData and then finishes, so the screen closes after any
 * response.
 */
package com.belnerel.dingdong.clients.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果页：微信把支付结果交给 <包名>.wxapi.WXPayEntryActivity。
 * 支付请求的 extData（PayHelper 里的标记，如 "pay_artistic"）作为 RxBus 的 tag 发出，
 * 支付成功发 1，失败或取消发 0，然后关闭本页。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // 不是微信带来的结果就关闭
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for a reused instance before the new result is
        // handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.d(TAG, "onResp errCode: " + resp.errCode);
        // Responses of other types post nothing but still close the page.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String tag = ((PayResp) resp).extData;
            // Without extData there is no tag for listeners to match, so nothing is posted.
            if (!TextUtils.isEmpty(tag)) {
                // Any code other than OK, such as a user cancel or an error, posts 0.
                RxBus.get().post(tag, resp.errCode == BaseResp.ErrCode.ERR_OK ? 1 : 0);
            }
        }
        finish();
    }
}
