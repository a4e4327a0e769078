/*
 * Builds a WeChat SDK PayReq from server-supplied pay data and sends it to the WeChat app through
 * an API handle registered under an app id. toWXPay is the entry point and passes the context held
 * by the helper to genPayReq. A listener can be stored with setCallBack.
 */
package com.belnerel.dingdong.module_common.helper

import android.content.Context

import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResWechatPayBean
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class PayHelper(var mContext:Context) {
    fun toWXPay(wxPayInfo: ResWechatPayBean.WechatPayData, extDataTag: String) {
        genPayReq(wxPayInfo, extDataTag, mContext)
    }

    fun genPayReq(wxPayInfo: ResWechatPayBean.WechatPayData, extDataTag: String, context: Context) {
        val req = PayReq()
        req.appId = wxPayInfo.appid
        req.partnerId = wxPayInfo.partnerid
        req.prepayId = wxPayInfo.prepayid
        // The package value is a fixed literal instead of being taken from wxPayInfo, because the
        // WeChat SDK expects this exact value for app payments.
        req.packageValue = "Sign=WXPay"
        req.nonceStr = wxPayInfo.noncestr
        req.timeStamp = wxPayInfo.timestamp
        req.sign = wxPayInfo.sign
        // The SDK returns extData unchanged in the payment response, so the receiver can tell
        // which flow started the payment.
        req.extData = extDataTag
        val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        // The app id is registered before sendReq so that WeChat accepts the request. The payment
        // result arrives later and asynchronously, not from this call.
        api.registerApp("YOUR_WECHAT_APP_ID")
        api.sendReq(req)
    }

    private var listener : onCallBack? = null
    public fun setCallBack(listener : onCallBack){
        this.listener = listener
    }


    interface onCallBack{
        fun aliPaySuccess()
    }


}
