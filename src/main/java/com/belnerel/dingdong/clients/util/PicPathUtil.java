/*
 * Turns an image path into an address that can be loaded. Relative server paths get the scheme and
 * host of URL.BaseUrl in front; full URLs and paths of existing local files pass through
 * unchanged.
 */
package com.belnerel.dingdong.clients.util;

import android.net.Uri;
import android.text.TextUtils;

import com.belnerel.dingdong.module_common.constant.URL;

import java.io.File;

/**
 * 图片地址：服务端给的相对路径补成完整网址，完整网址和本机文件路径原样使用
 */
public class PicPathUtil {

    /**
     * 例如 "/upload/avatar/1.jpg" 得 "https://api.service.example/upload/avatar/1.jpg"
     */
    public static String getPicUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String picPath = path.trim().replace('\\', '/');
        // Backslashes are already turned into '/', so a Windows-style local path is tested in its
        // normalized form.
        if (picPath.contains("://") || new File(picPath).exists()) {
            return picPath;
        }
        // 服务端的虚拟路径写法 "~/upload/..."
        if (picPath.startsWith("~")) {
            picPath = picPath.substring(1);
        }
        if (!picPath.startsWith("/")) {
            picPath = "/" + picPath;
        }
        // Only the scheme and authority of BaseUrl are used, so any path in BaseUrl is dropped.
        // Example: "~/upload/a.jpg" loses the "~" and is appended as "/upload/a.jpg".
        Uri base = Uri.parse(URL.BaseUrl);
        return base.getScheme() + "://" + base.getEncodedAuthority() + picPath;
    }
}
