// Stands in for ShareSDK's cn.sharesdk.wechat.utils.WXAppExtendObject (ShareSDK is not served):
// an app message's extra info, as WeChat passes it back.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {

    public String extInfo;

    public WXAppExtendObject(String extInfo) {
        this.extInfo = extInfo;
    }
}
