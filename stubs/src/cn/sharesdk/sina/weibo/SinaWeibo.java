// Stands in for ShareSDK's cn.sharesdk.sina.weibo.SinaWeibo (ShareSDK is not served): the Sina
// Weibo sign-in platform.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }
}
