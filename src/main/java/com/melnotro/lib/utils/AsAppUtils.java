/*
 * Returns true only when the primary external storage state is mounted read-write; a read-only or
 * removed volume gives false.
 */
package com.melnotro.lib.utils;

import android.os.Environment;

/**
 * @desc 应用环境工具
 */
public final class AsAppUtils {

    /**
     * 是否有外部存储（已挂载）
     */
    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
