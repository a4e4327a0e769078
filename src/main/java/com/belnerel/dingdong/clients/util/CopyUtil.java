/*
 * Copies an asset file, or a whole asset folder tree, from the package's assets into a directory
 * on the file system. assetsCopy tells a file from a folder by whether AssetManager.list returns
 * children. copyDir repeats the same test for each child and recurses into subfolders. copyFile
 * streams the bytes after making sure the parent directory exists. Any IO failure reaches the
 * caller as IOException.
 */
package com.belnerel.dingdong.clients.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 assets 下的文件夹（连同子文件夹）拷贝到本地目录
 */
public class CopyUtil {

    private final AssetManager assetManager;

    public CopyUtil(Context context) {
        this.assetManager = context.getAssets();
    }

    /**
     * 拷贝 assets/assetPath 到 dirPath：assetPath 是文件夹时把其中内容拷到 dirPath 下，
     * 是文件时拷成 dirPath/文件名
     */
    public void assetsCopy(String assetPath, String dirPath) throws IOException {
        File dir = new File(dirPath);
        String[] children = assetManager.list(assetPath);
        // list() returns no entries both for a plain file and for an empty folder, so both are
        // treated as a file here.
        if (children == null || children.length == 0) {
            // 没有子项：是单个文件
            mkdirs(dir);
            // Example: assetPath "web/index.html" with dirPath "/data/x" writes
            // /data/x/index.html.
            copyFile(assetPath, new File(dir, new File(assetPath).getName()));
            return;
        }
        copyDir(assetPath, dir);
    }

    private void copyDir(String assetDir, File targetDir) throws IOException {
        mkdirs(targetDir);
        String[] children = assetManager.list(assetDir);
        if (children == null) {
            return;
        }
        for (String name : children) {
            // AssetManager takes relative paths separated by '/', so the child path is joined by
            // hand rather than with File.
            String childAsset = assetDir + "/" + name;
            String[] grandChildren = assetManager.list(childAsset);
            // The test is the same as in assetsCopy: an entry with children recurses into a
            // matching subdirectory, and any other entry is copied as a file.
            if (grandChildren != null && grandChildren.length > 0) {
                copyDir(childAsset, new File(targetDir, name));
            } else {
                copyFile(childAsset, new File(targetDir, name));
            }
        }
    }

    private void copyFile(String assetFile, File target) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(assetFile);
            mkdirs(target.getParentFile());
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    private void mkdirs(File dir) throws IOException {
        // mkdirs() returns false when nothing was created, so exists() is checked first; an
        // existing directory counts as success and only a real failure throws.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir.getAbsolutePath());
        }
    }
}
