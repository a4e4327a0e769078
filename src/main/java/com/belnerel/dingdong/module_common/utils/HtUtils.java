package com.belnerel.dingdong.module_common.utils;

/**
 * 通用判断
 */
public class HtUtils {

    /**
     * null, "" and blank strings count as empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
