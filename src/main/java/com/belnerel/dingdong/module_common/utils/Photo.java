/*
 * Starts the system camera with its output aimed at a given file path, through the Uri from
 * BitmapFileUtil.
 */
package com.belnerel.dingdong.module_common.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import java.io.File;

/**
 * 拍照
 */
public class Photo {

    /**
     * 打开相机，照片写到 path；结果以 requestCode 回到 activity 的 onActivityResult
     */
    public static void startComer(Activity activity, int requestCode, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        // The parent folder is made first so that a file can be written at path.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From Android 7 on, this is a FileProvider content Uri rather than a file path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, BitmapFileUtil.getUriForFile(activity, file));
        // The grants let the camera app write to the content Uri it receives.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
