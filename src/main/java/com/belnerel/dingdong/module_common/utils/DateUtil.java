/*
 * Formats the current month, as a code string or a display name, in the device's default time
 * zone. Each call builds its own SimpleDateFormat, so no formatter is shared between threads.
 */
package com.belnerel.dingdong.module_common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 当前年月，例如 "2024-05"
     */
    public static String getCurrentYearMonth() {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
    }

    /**
     * 当前年月的显示名，例如 "2024年05月"
     */
    public static String getCurrentYearMonthName() {
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(new Date());
    }
}
