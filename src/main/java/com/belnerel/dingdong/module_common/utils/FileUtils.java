/*
 * Keeps the app's storage root and builds the fixed sub-folder paths under it. initFileManage must
 * run first: it sets rootDir and calls each folder getter, which creates the folder through dir().
 * The map folders are only path strings and are never created here. deleteFile removes a file or a
 * whole tree.
 */
package com.belnerel.dingdong.module_common.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用文件目录：根目录为应用的外部文件目录（无外部存储时为内部 files 目录），
 * 本地 web 服务（HttpWebCoreService）以它为根，绘本在 .drawbook、游戏在 .mathgame 下。
 */
public class FileUtils {
    /**
     * Stays null until initFileManage runs; every path getter builds on it.
     */
    private static String rootDir;

    /**
     * 初始化根目录并建好各子目录
     */
    public static void initFileManage(Context context) {
        // An empty type asks for the external files folder itself; it is null when external
        // storage is unavailable.
        File root = context.getExternalFilesDir("");
        if (root == null) {
            root = context.getFilesDir();
        }
        rootDir = root.getAbsolutePath();
        // These calls are made only for their side effect of creating the folders; the returned
        // paths are dropped.
        getTempImageStorageDirectory();
        getAPKStorageDirectory();
        getPicStorageDirectory();
        getDrwabookDirDirectory();
        getGameDirectory();
    }

    /**
     * 根目录
     */
    public static String getDirectory() {
        return rootDir;
    }

    /**
     * 拍照、裁剪的临时图片目录，以 "/" 结尾，可直接接文件名
     */
    public static String getTempImageStorageDirectory() {
        return dir("temp") + File.separator;
    }

    /**
     * 安装包下载目录
     */
    public static String getAPKStorageDirectory() {
        return dir("apk");
    }

    /**
     * 保存的图片目录
     */
    public static String getPicStorageDirectory() {
        return dir("pic");
    }

    /**
     * 已下载绘本目录，每本一个以 pid 命名的子目录
     */
    public static String getDrwabookDirDirectory() {
        return dir(".drawbook");
    }

    /**
     * 已下载数学游戏目录，每个一个以 pid 命名的子目录
     */
    public static String getGameDirectory() {
        return dir(".mathgame");
    }

    /**
     * 生长地图（数学游戏地图），由 assets/mathMap 拷贝而来；不预先创建，空目录视为未拷贝
     */
    public static String getMathMapDirectory() {
        // Built without dir(), so nothing is created; an empty or missing folder can still mean
        // "not yet copied".
        return rootDir + File.separator + "mathMap";
    }

    /**
     * 生活地图（主题游戏），由 assets/liveMap 拷贝而来
     */
    public static String getLiveMapDirectory() {
        return rootDir + File.separator + "liveMap";
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children go first because File.delete fails on a non-empty folder. A child that cannot
        // be deleted is skipped silently and only makes the final delete fail.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * The mkdirs result is not checked, so the path is returned even when the folder could not be
     * made.
     */
    private static String dir(String name) {
        File dir = new File(rootDir, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
