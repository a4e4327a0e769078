// Stands in for the live-streaming SDK's com.selvalio.ucommon.Utils (the SDK is not served): the
// version and permission checks the streamer makes, through the platform.
package com.selvalio.ucommon;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class Utils {

    public static boolean hasJellyBeanMr2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /** true when any of the permissions is not granted */
    public static boolean lacksPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
