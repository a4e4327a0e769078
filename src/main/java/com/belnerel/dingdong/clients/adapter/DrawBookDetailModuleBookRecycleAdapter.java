/*
 * Binds one DrawBookDetialModuleBookListData per row of a BaseQuickAdapter list. The book name,
 * type title, age stage and description go into four separate text views. Glide loads the cover
 * URL as given, with icon_pic_holder as both placeholder and error image. The row layout id is
 * supplied to the constructor.
 */
package com.belnerel.dingdong.clients.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookDetialModuleBookListData;

public class DrawBookDetailModuleBookRecycleAdapter extends BaseQuickAdapter<DrawBookDetialModuleBookListData,BaseViewHolder> {

    public DrawBookDetailModuleBookRecycleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawBookDetialModuleBookListData item) {
        helper.setText(R.id.draw_book_detial_module_book_list_item_title_tv,item.getBookname());
        helper.setText(R.id.draw_book_detial_module_book_list_item_type_tv,item.getTypetitle());
        helper.setText(R.id.draw_book_detial_module_book_list_item_age_tv,item.getAgestage());
        helper.setText(R.id.draw_book_detial_module_book_list_item_disc_tv,item.getBookdescription());
        // DiskCacheStrategy.ALL caches both the source image and the transformed image, so
        // rebinding a row can serve the cover from disk instead of downloading it again.
        Glide.with(mContext).load(item.getCoverurl()).dontAnimate().placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView)helper.getView(R.id.draw_book_detial_module_book_list_item_img));

    }




}
