/*
 * Stores Serializable objects as files, one file per key, in a subdirectory of the application
 * cache directory, and reads them back. saveCacheData writes to a temporary file and then renames
 * it over the target. readCacheData deletes any file that fails to deserialize. Both reach the
 * file through getCacheFile, which creates the directory when needed and sanitizes the key.
 */
package com.belnerel.dingdong.clients.util;

import android.text.TextUtils;

import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 页面数据缓存：把 Serializable 对象序列化成应用缓存目录下的文件，文件名为调用方给的 key
 */
public class CacheDataUtil {

    private static final String TAG = "CacheDataUtil";
    /**
     * Subdirectory under getCacheDir(); every key maps to a file directly inside it.
     */
    private static final String CACHE_DIR = "datacache";

    /**
     * 保存缓存数据，同名 key 覆盖旧数据
     */
    public static boolean saveCacheData(Serializable data, String key) {
        // A null object or an empty key is rejected before the disk is touched, so false means
        // either bad input or a failed write.
        if (data == null || TextUtils.isEmpty(key)) {
            return false;
        }
        File file = getCacheFile(key);
        // 先写临时文件再改名，写到一半失败时不会留下坏的缓存
        File temp = new File(file.getAbsolutePath() + ".tmp");
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(new FileOutputStream(temp));
            oos.writeObject(data);
            oos.flush();
            oos.close();
            // oos is cleared after the explicit close so the finally block does not close it
            // again. The close must happen before renameTo so every byte is on disk.
            oos = null;
            // The old file is deleted first because File.renameTo can fail when the target exists.
            // If the rename then fails, the key has no cache and false is returned.
            if (file.exists()) {
                file.delete();
            }
            return temp.renameTo(file);
        } catch (Exception e) {
            LogUtil.e(TAG, "saveCacheData error: " + e.getMessage());
            temp.delete();
            return false;
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 读取缓存数据，没有缓存或读取失败时返回 null
     */
    public static Object readCacheData(String key) {
        // isExistDataCache already rejects an empty key, so getCacheFile is never given an empty
        // or null key from here.
        if (!isExistDataCache(key)) {
            return null;
        }
        File file = getCacheFile(key);
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new FileInputStream(file));
            return ois.readObject();
        } catch (Exception e) {
            // 类结构变了或文件损坏：删掉这份缓存
            LogUtil.e(TAG, "readCacheData error: " + e.getMessage());
            file.delete();
            return null;
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 是否存在 key 对应的缓存
     */
    private static boolean isExistDataCache(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return getCacheFile(key).exists();
    }

    /**
     * Example: key " a/b c.dat " is trimmed to "a/b c.dat" and stored as "a_b_c.dat". Keys that
     * differ only in replaced characters map to the same file.
     */
    private static File getCacheFile(String key) {
        File dir = new File(BaseApplication.getInstance().getCacheDir(), CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // 替换掉不能做文件名的字符
        return new File(dir, key.trim().replaceAll("[^A-Za-z0-9._-]", "_"));
    }
}
