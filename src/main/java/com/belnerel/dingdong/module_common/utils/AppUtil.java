/*
 * Static helpers that read this app's own package info and ask ActivityManager about running
 * tasks, processes and services; it can also join string lists. Both version getters go through
 * packageInfo(), which turns a lookup failure into null. Each ActivityManager query returns false
 * when the service or its list is missing.
 */
package com.belnerel.dingdong.module_common.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * 应用信息与运行状态
 */
public class AppUtil {

    /**
     * 版本名（manifest 的 versionName），取不到时为 ""
     */
    public static String GetVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // versionName may also be absent from the manifest, which gives "" as well.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 版本号（manifest 的 versionCode），取不到时为 0
     */
    @SuppressWarnings("deprecation")
    public static int GetVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getPackgeName(Context context) {
        return context.getPackageName();
    }

    /**
     * 名为 className 的 Activity 是否在本应用任务栈顶
     */
    @SuppressWarnings("deprecation")
    public static boolean isForeground(Context context, String className) {
        if (context == null || className == null || className.length() == 0) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Only the most recent task is requested. The check compares the full class name of its
        // top Activity, so className must be fully qualified.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName top = tasks.get(0).topActivity;
            return top != null && className.equals(top.getClassName());
        }
        return false;
    }

    /**
     * 本应用进程是否在前台（用户正在用）。名字虽是 isBackground，调用方（AppPushIntentService）
     * 把 true 读作应用在前台：在前台时弹框，不在时发通知
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(context.getPackageName())) {
                    // Only the process whose name equals the package name counts, so a separate
                    // ":name" process of the app is ignored. The first match decides, and only
                    // IMPORTANCE_FOREGROUND gives true.
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    /**
     * 类名为 className 的服务是否在运行
     */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every running service. A match is by fully qualified class
        // name and is not limited to this app's package.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo service : services) {
                if (service.service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 用逗号连接，例如 [a, b, c] 得 "a,b,c"；null 或空表得 ""
     */
    public static String listToStr(List<String> list) {
        return listToStr(list, ",");
    }

    /**
     * 用 separator 连接各项
     */
    public static String listToStr(List<String> list, String separator) {
        // The separator goes only between items: one item gives no separator and an empty list
        // gives "". A null item is appended as "null", so [a, null] gives "a,null".
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    sb.append(separator);
                }
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * Flag 0 asks for no extra data. The version fields are always filled, so this is enough for
     * both getters.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
