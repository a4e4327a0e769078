/*
 * Handles requests arriving from WeChat through ShareSDK's handler activity: a launch request
 * opens this app's launcher activity, and a show-message request toasts the extInfo of an
 * app-extend payload.
 */
package com.belnerel.dingdong.clients.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

/**
 * 说明：微信的Activity
 */
public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // 从微信启动应用
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(intent);
    }

    /**
     * 处理微信端发送过来的消息
     */
    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // instanceof already excludes null, so empty messages and other media types are ignored
        // silently.
        if (msg != null && msg.mediaObject != null && msg.mediaObject instanceof WXAppExtendObject) {
            // 微信会将消息内容在参数msg中一并发送过来，应用可以对此进行处理
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }

    }
}
