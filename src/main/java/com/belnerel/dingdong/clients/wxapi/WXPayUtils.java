/*
 * Sends a pay request that the server has already signed to WeChat. WXPayBuilder collects the
 * order fields and build() wraps them. toWXPayNotSign copies them unchanged into a PayReq, tags it
 * with a fixed extData, registers the app id and sends the request. The result arrives later
 * through WXPayEntryActivity, not as a return value.
 */
package com.belnerel.dingdong.clients.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：服务器下单时已签好名，参数原样交给微信。
 * 支付结果由微信交给 WXPayEntryActivity，它把 extData 作为 RxBus 的 tag 发出（直播页听 live_video_refresh）。
 */
public class WXPayUtils {

    /**
     * WeChat returns this value in PayResp.extData, and WXPayEntryActivity uses it as the RxBus
     * tag.
     */
    private static final String EXT_DATA = "live_video_refresh";

    private final WXPayBuilder builder;

    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    /**
     * 不在本地签名，用服务器给的 sign 调起微信支付
     */
    public void toWXPayNotSign(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // Registers with the builder's app id, since the api was created without one.
        api.registerApp(builder.appId);
        PayReq req = new PayReq();
        req.appId = builder.appId;
        req.partnerId = builder.partnerId;
        req.prepayId = builder.prepayId;
        req.packageValue = builder.packageValue;
        req.nonceStr = builder.nonceStr;
        req.timeStamp = builder.timeStamp;
        // No signing happens here; sign is sent exactly as the builder received it.
        req.sign = builder.sign;
        req.extData = EXT_DATA;
        api.sendReq(req);
    }

    /**
     * Each fluent setter returns the builder, and any field never set stays null in the request.
     */
    public static class WXPayBuilder {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public WXPayUtils build() {
            return new WXPayUtils(this);
        }
    }
}
