/*
 * Reads the device's images from the media store, newest modified first, either grouped by folder
 * or as a flat list of the newest N. One shared instance holds the content resolver that init
 * sets. Both readers go through query, which returns null until init has run, and both skip rows
 * that have no path.
 */
package com.belnerel.dingdong.clients.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.belnerel.dingdong.module_common.mvp.bean.localbean.ImageBucket;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 本机相册：从媒体库读出图片，按所在文件夹分组；新图片在前
 */
public class AlbumHelper {

    /**
     * This column order fixes the cursor indexes used below: 0 is the path, 1 the folder id and 2
     * the folder name.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    };
    private static final String ORDER = MediaStore.Images.Media.DATE_MODIFIED + " DESC";

    private static AlbumHelper instance;
    private ContentResolver contentResolver;

    private AlbumHelper() {
    }

    public static synchronized AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    /**
     * Only the first call sets the resolver. It comes from the application context, so no activity
     * is kept.
     */
    public void init(Context context) {
        if (contentResolver == null) {
            contentResolver = context.getApplicationContext().getContentResolver();
        }
    }

    /**
     * 按文件夹分组的图片，文件夹的先后按其中最新一张图片排
     */
    public ArrayList<ImageBucket> getAlbumBucket(Context context) {
        init(context);
        // Insertion order is kept, and rows arrive newest first, so folders are ordered by their
        // newest image and firstPicPath is that image. For example, rows A(f1), B(f2), C(f1) give
        // f1 [A, C] and f2 [B].
        LinkedHashMap<String, ImageBucket> buckets = new LinkedHashMap<>();
        Cursor cursor = query();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }
                    String bucketId = cursor.getString(1);
                    ImageBucket bucket = buckets.get(bucketId);
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        bucket.setAlbumID(bucketId);
                        bucket.setAlbumName(cursor.getString(2));
                        bucket.setFirstPicPath(path);
                        bucket.setFileImageList(new ArrayList<ImageItem>());
                        buckets.put(bucketId, bucket);
                    }
                    bucket.getFileImageList().add(newItem(path));
                    // The count is updated on every add, so it always equals the list size.
                    bucket.setPicCount(bucket.getFileImageList().size());
                }
            } finally {
                cursor.close();
            }
        }
        return new ArrayList<>(buckets.values());
    }

    /**
     * 最新的 max 张图片
     */
    public ArrayList<ImageItem> getNewPicLists(int max) {
        // This method does not call init, so it returns an empty list unless init or
        // getAlbumBucket ran earlier. A max of 0 or less also gives an empty list, and rows
        // without a path do not count toward max.
        ArrayList<ImageItem> list = new ArrayList<>();
        Cursor cursor = query();
        if (cursor != null) {
            try {
                while (list.size() < max && cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (!TextUtils.isEmpty(path)) {
                        list.add(newItem(path));
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    private Cursor query() {
        if (contentResolver == null) {
            return null;
        }
        return contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, ORDER);
    }

    private ImageItem newItem(String path) {
        ImageItem item = new ImageItem();
        item.setImagePath(path);
        return item;
    }
}
