/*
 * Saves an image from a URL or local path into the app's picture directory. saveImageToLocal wraps
 * the work in a deferred Observable. On subscription, Glide resolves the path to a file in its own
 * cache, copy duplicates it under a timestamped name whose extension comes from getExtension, and
 * the media scanner is told about the new file. Nothing runs until something subscribes, and any
 * failure reaches the subscriber as onError.
 */
package com.belnerel.dingdong.clients.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import com.belnerel.dingdong.module_common.utils.FileUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * 用 Glide 下载图片并存到图片目录（FileUtils.getPicStorageDirectory），再通知媒体库
 */
public class GlideDownloadImageUtil {

    /**
     * 在订阅所在线程下载并保存，发出保存好的文件；失败时发出错误
     */
    public static Observable<File> saveImageToLocal(final Context context, final String path) {
        // fromCallable emits one item and completes. Glide's blocking get() must not run on the
        // main thread, so subscribe on a background scheduler.
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                // asFile() downloads into Glide's disk cache and returns that cached file, which
                // is copied rather than moved.
                File source = Glide.with(context.getApplicationContext()).asFile().load(path).submit().get();
                // The name is IMG_ followed by the current milliseconds and the chosen extension,
                // for example IMG_<millis>.png.
                File target = new File(FileUtils.getPicStorageDirectory(), "IMG_" + System.currentTimeMillis() + getExtension(path));
                copy(source, target);
                // Passing no mime types and no callback makes this a one-way request; it lets the
                // gallery see the new file.
                MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{target.getAbsolutePath()}, null, null);
                return target;
            }
        });
    }

    private static String getExtension(String path) {
        String name = TextUtils.isEmpty(path) ? null : Uri.parse(path).getLastPathSegment();
        if (name != null) {
            int dot = name.lastIndexOf('.');
            if (dot >= 0) {
                String ext = name.substring(dot).toLowerCase();
                // Only these five extensions are kept. Any other extension, a name without a dot,
                // or a null segment falls back to ".jpg".
                if (ext.equals(".jpg") || ext.equals(".jpeg") || ext.equals(".png") || ext.equals(".gif") || ext.equals(".webp")) {
                    return ext;
                }
            }
        }
        return ".jpg";
    }

    private static void copy(File source, File target) throws Exception {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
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
}
