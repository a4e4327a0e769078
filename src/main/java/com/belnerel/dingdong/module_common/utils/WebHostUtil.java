/*
 * Tells whether a URL's host is one of the app's own hosts from the resource array, or a subdomain
 * of one, by parsing the host with Uri, lowercasing it and checking it against each listed entry.
 */
package com.belnerel.dingdong.module_common.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.belnerel.dingdong.module_common.R;

import java.util.Locale;

/**
 * 本应用自己的网页主机：网页地址的主机在 R.array.own_web_hosts 中，或是其子域名。
 * 只有这些网页才附加用户参数和 token
 */
public class WebHostUtil {

    public static boolean isOwnHost(Context context, String url) {
        return isHostIn(url, context.getResources().getStringArray(R.array.own_web_hosts));
    }

    /**
     * 地址的主机是否是 hosts 中的一个，或是其子域名
     */
    public static boolean isHostIn(String url, String[] hosts) {
        // An empty URL, or one without a host such as a relative path, gives false.
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (String listed : hosts) {
            // Either an exact match or a suffix after a dot: with "b.c" listed, "a.b.c" matches
            // but "ab.c" does not.
            if (host.equals(listed) || host.endsWith("." + listed)) {
                return true;
            }
        }
        return false;
    }
}
