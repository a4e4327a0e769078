// Stands in for the live-streaming SDK's com.selvalio.ucommon.xlog.Log (the SDK is not served): hands on
// to the platform's log.
package com.selvalio.ucommon.xlog;

public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
