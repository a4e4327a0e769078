/*
 * Binds one DrawBookMoreListData per row of a BaseQuickAdapter list; the row layout id comes from
 * the constructor. convert sets the title, description and addition text, plus a combined type
 * line, and then loads the cover with Glide.
 */
package com.belnerel.dingdong.clients.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookMoreListData;

public class DrawBookCatalogMoreRecycleAdapter extends BaseQuickAdapter<DrawBookMoreListData,BaseViewHolder> {


    public DrawBookCatalogMoreRecycleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawBookMoreListData item) {
        helper.setText(R.id.draw_book_catalog_more_item_title_tv,item.getBookname());
        helper.setText(R.id.draw_book_catalog_more_item_des_tv,item.getBookdescription());
        // Joins the type title and age stage with a full-width comma. For example, type "Science"
        // and age "3-6" give "Science，3-6".
        helper.setText(R.id.draw_book_catalog_more_item_type_tv,item.getTypetitle()+"，"+item.getAgestage());
        helper.setText(R.id.draw_book_catalog_more_item_read_tv,item.getAddition());
        // The cover URL is loaded as given, without PicPathUtil, and falls back to icon_pic_holder
        // for both placeholder and error.
        Glide.with(mContext).load(item.getCoverurl()).dontAnimate().placeholder(R.drawable.icon_pic_holder)
              .error(R.drawable.icon_pic_holder).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView)helper.getView(R.id.draw_book_catalog_more_item_img));

    }





}
