/*
 * Wraps android.util.Log behind one static switch so that debug, info and error output can all be
 * turned off together. Methods without a tag use "dingdong".
 */
package com.belnerel.dingdong.module_common.utils;

import android.util.Log;

/**
 * 日志工具：isDebug 为 false 时不打印
 */
public class LogUtil {
    private static final String TAG = "dingdong";

    /**
     * On by default, so everything is logged until setIsDebu(false) is called.
     */
    private static boolean isDebug = true;

    public static void setIsDebu(boolean debug) {
        isDebug = debug;
    }

    public static void d(String msg) {
        if (isDebug) {
            // String.valueOf turns a null message into "null" before it reaches Log.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg), tr);
        }
    }

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
