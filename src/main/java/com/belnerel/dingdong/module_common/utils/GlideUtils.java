/*
 * Loads images with Glide, showing the same placeholder drawable while loading and on error. Each
 * load is bound to the given Context.
 */
package com.belnerel.dingdong.module_common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.belnerel.dingdong.module_common.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载：加载中与失败时显示灰色占位图
 */
public class GlideUtils {

    /**
     * A new options object is built on each call; placeholder and error use the same drawable.
     */
    private static RequestOptions placeHolderOptions() {
        return new RequestOptions()
                .placeholder(R.drawable.utils_img_placeholder)
                .error(R.drawable.utils_img_placeholder);
    }

    /**
     * 加载网络图片或本地路径
     */
    public static void loadImageWithPlaceHolder(Context context, ImageView imageView, String url) {
        // The url string may be a network address or a local file path; Glide decides how to load
        // it.
        Glide.with(context).load(url).apply(placeHolderOptions()).into(imageView);
    }

    /**
     * 加载资源图片
     */
    public static void loadImageWithPlaceHolder(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).apply(placeHolderOptions()).into(imageView);
    }
}
