/*
 * Banner's ImageLoader hook that draws each slide with Glide, center-cropped into the ImageView it
 * is given.
 */
package com.belnerel.dingdong.clients.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图（Banner）的图片加载器，用 Glide 显示网址或本地路径
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // path is passed to Glide unchanged, so any model Glide accepts works.
        // DiskCacheStrategy.ALL caches both the source and the transformed image, and dontAnimate
        // shows the image without a transition.
        Glide.with(context)
                .load(path)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
