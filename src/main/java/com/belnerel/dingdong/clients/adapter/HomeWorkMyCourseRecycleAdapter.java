/*
 * Shows each course cell in a list row as a title and an icon loaded with Glide, using the layout
 * id given to the constructor.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeWorkMyTaskCell;

public class HomeWorkMyCourseRecycleAdapter extends BaseQuickAdapter<HomeWorkMyTaskCell, BaseViewHolder> {
    public HomeWorkMyCourseRecycleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWorkMyTaskCell item) {
        helper.setText(R.id.course_catalog_list_item_title, item.getTitle());
        // Glide is tied to the adapter's context. dontAnimate drops the fade-in, and
        // DiskCacheStrategy.ALL caches both the source image and its resized copies.
        RequestManager manager = Glide.with(mContext);
        manager
                .load(item.getIcon())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.course_catalog_list_item_image));
        // The divider is made visible on every bind, the first row included.
        helper.getView(R.id.course_catalog_list_item_divider).setVisibility(View.VISIBLE);
    }
}
