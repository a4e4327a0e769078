// Stands in for ShareSDK's cn.sharesdk.wechat.utils.WechatHandlerActivity (ShareSDK is not
// served). Like the SDK's, it reads the request WeChat starts it with through the served WeChat
// OpenSDK, hands it to onShowMessageFromWXReq / onGetMessageFromWXReq, and closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.LaunchFromWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Reads the launch intent through the WeChat OpenSDK and finishes at once: a show-message request
 * reaches its hook carrying only an app-extend object, get-message and launch requests pass null,
 * and responses are ignored.
 */
public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
                if (req instanceof ShowMessageFromWX.Req) {
                    onShowMessageFromWXReq(toMessage(((ShowMessageFromWX.Req) req).message));
                } else if (req instanceof GetMessageFromWX.Req || req instanceof LaunchFromWX.Req) {
                    onGetMessageFromWXReq(null);
                }
            }

            @Override
            public void onResp(BaseResp resp) {
            }
        });
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }

    private static WXMediaMessage toMessage(com.tencent.mm.opensdk.modelmsg.WXMediaMessage message) {
        if (message == null) {
            return null;
        }
        WXMediaMessage msg = new WXMediaMessage();
        if (message.mediaObject instanceof com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) {
            msg.mediaObject = new WXAppExtendObject(((com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) message.mediaObject).extInfo);
        }
        return msg;
    }
}
