// Stands in for ShareSDK's cn.sharesdk.wechat.utils.WXMediaMessage (ShareSDK is not served): a
// message WeChat hands to the app, holding its media object.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
}
