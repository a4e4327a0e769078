/*
 * Makes shareable Uris for files and re-encodes image files as JPEG. getUriForFile falls back to a
 * plain file Uri when FileProvider rejects the file. compressBmpToFile decodes the source, writes
 * it and always recycles the bitmap; it deletes its output when encoding fails, so a null result
 * never leaves a partial file behind.
 */
package com.belnerel.dingdong.module_common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件工具
 */
public class BitmapFileUtil {

    /**
     * 文件的 Uri：Android 7 起经 FileProvider（authority 为 包名 + ".fileprovider"），
     * 应用未声明该 provider 时用 file:// Uri。
     */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // FileProvider also throws IllegalArgumentException when the file lies outside the
                // paths the provider is configured for, which lands in the same fallback.
                return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } catch (IllegalArgumentException e) {
                LogUtil.d("BitmapFileUtil", "no FileProvider for " + file, e);
            }
        }
        return Uri.fromFile(file);
    }

    /**
     * 把 srcPath 的图片以 quality（0-100）压成 JPEG 写到 destPath，返回写出的文件；
     * srcPath 不是可读图片或写入失败时返回 null。
     */
    public static File compressBmpToFile(int quality, String srcPath, String destPath) throws FileNotFoundException {
        // The whole image is decoded at full size; decodeFile returns null for a missing or
        // undecodable file.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return null;
        }
        File file = new File(destPath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The stream is opened outside the try, so an unwritable destination ends the call with
        // FileNotFoundException rather than null.
        FileOutputStream fos = new FileOutputStream(file);
        boolean ok = false;
        try {
            // compress reports encoding failure by returning false; an IOException from flush also
            // counts as failure.
            ok = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
        } catch (IOException e) {
            ok = false;
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Recycling frees the pixel memory at once, since the bitmap is only needed for this
            // one write.
            bitmap.recycle();
        }
        if (!ok) {
            file.delete();
            return null;
        }
        return file;
    }
}
