/*
 * Keeps a process-wide record of live activities in a static stack, so any code can find the top
 * one or finish activities by instance, by class or all at once. The stack is created together
 * with the singleton in getAppManager, and the private constructor means every use goes through
 * that method first. Finishing removes the entry from the stack and calls finish only on
 * activities not already finishing.
 */
package com.belnerel.dingdong.module_common.application;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity 栈：BaseActivity 创建时入栈，销毁时出栈
 */
public class AppManager {
    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
            activityStack = new Stack<>();
        }
        return instance;
    }

    /**
     * 添加 Activity 到栈顶
     */
    public void addActivity(Activity activity) {
        // Stack is a Vector, so add appends at the end, and lastElement treats that end as the
        // top.
        activityStack.add(activity);
    }

    /**
     * 当前 Activity（栈顶）；栈空时为 null
     */
    public Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * 结束当前 Activity（栈顶）
     */
    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            finishActivity(activity);
        }
    }

    /**
     * 出栈并结束指定的 Activity（已在结束中的只出栈）
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定类名的所有 Activity
     */
    public void finishActivity(Class<?> cls) {
        List<Activity> matched = new ArrayList<>();
        // Matches are collected first so finishActivity can remove them without changing the stack
        // during iteration. Only the exact class matches, not subclasses.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                matched.add(activity);
            }
        }
        for (Activity activity : matched) {
            finishActivity(activity);
        }
    }

    /**
     * 结束所有 Activity
     */
    public void finishAllActivity() {
        // The copy lets the stack be emptied before any finish call runs.
        List<Activity> all = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 栈中 Activity 数
     */
    public int getActivitySize() {
        return activityStack.size();
    }
}
