/*
 * Binds catalog cells from HomeWorkSecondBean into a BaseQuickAdapter list, with each row showing
 * the cell's name and an icon loaded by Glide.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.HomeWorkSecondBean;

public class HomeWorkSecondListAdapter extends BaseQuickAdapter<HomeWorkSecondBean.HomeWorkSecond.CellsBean, BaseViewHolder> {

    public HomeWorkSecondListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWorkSecondBean.HomeWorkSecond.CellsBean item) {
        helper.setText(R.id.course_catalog_list_item_title, item.getName());
        // mContext is the context that BaseQuickAdapter supplies. The icon loads with animation
        // off and with disk caching of both the source and the resized images.
        Glide.with(mContext).load(item.getIcon())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.course_catalog_list_item_image));

        // The divider is set visible on every row, with no exception for the last one.
        helper.getView(R.id.course_catalog_list_item_divider).setVisibility(View.VISIBLE);
    }
}
