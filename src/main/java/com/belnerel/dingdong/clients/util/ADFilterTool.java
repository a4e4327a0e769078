/*
 * Decides whether a web request url points at an ad host, checking it against a host list read
 * from resources.
 */
package com.belnerel.dingdong.clients.util;

import android.content.Context;

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.utils.WebHostUtil;

/**
 * 网页广告过滤：请求地址的主机在广告主机表（R.array.ad_block_hosts）中，或是其子域名，即为广告
 */
public class ADFilterTool {

    private static String[] adHosts;

    /**
     * 是否是广告链接
     */
    public static boolean hasAd(Context context, String url) {
        return WebHostUtil.isHostIn(url, getAdHosts(context));
    }

    private static synchronized String[] getAdHosts(Context context) {
        // The list is read on the first call and cached for the life of the process. synchronized
        // keeps two first calls from racing.
        if (adHosts == null) {
            adHosts = context.getResources().getStringArray(R.array.ad_block_hosts);
        }
        return adHosts;
    }
}
