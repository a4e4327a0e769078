/*
 * Shows a grid of LocalGmaeInfo entries; each cell holds a picture from getPic and a name from
 * getPname. getExView inflates draw_book_my_catalog_item only when no recycled view is given. It
 * then rebinds both views, and every branch sets the image and the title.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.LocalGmaeInfo;
import com.belnerel.dingdong.module_common.utils.ViewHolder;

public class DrawBookMyCatalogGvAdapter extends AdapterBase<LocalGmaeInfo> {

    private Context context;

    public DrawBookMyCatalogGvAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {

        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.draw_book_my_catalog_item, null);
        ImageView imgView = ViewHolder.get(convertView, R.id.draw_book_my_catalog_item_img);
        TextView titleText = ViewHolder.get(convertView, R.id.draw_book_my_catalog_item_title_tv);

        // position indexes the list returned by getList().
        LocalGmaeInfo data = getList().get(position);
        String imgUrl = data.getPic();
        String title = data.getPname();
        // A null picture URL shows the placeholder; a null title shows an empty name.
        if (imgUrl != null) {
            Glide.with(context).load(imgUrl).dontAnimate().placeholder(R.drawable.icon_drawbook_pic_holder).error(R.drawable.icon_drawbook_pic_holder).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgView);
        } else {
            // Clearing first cancels any Glide load still pending for this recycled cell. Without
            // it, that load could finish later and replace the placeholder with the previous
            // entry's picture.
            Glide.with(context).clear(imgView);
            imgView.setImageResource(R.drawable.icon_drawbook_pic_holder);
        }
        if (title != null) {
            titleText.setText(title);
        } else {
            titleText.setText("");
        }
        return convertView;
    }
}
