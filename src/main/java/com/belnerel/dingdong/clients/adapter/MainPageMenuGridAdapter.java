/*
 * Fills a grid of main page menu entries, each an icon and a name, from the list held by
 * AdapterBase. A view offered for reuse is kept and its children are found through ViewHolder.get.
 * A null item returns the view without binding it, so the cell keeps whatever it showed before.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.MainPageMenuData;
import com.belnerel.dingdong.module_common.utils.ViewHolder;

public class MainPageMenuGridAdapter extends AdapterBase<MainPageMenuData> {
    private Context mContext;

    public MainPageMenuGridAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected View getExView(int position, View converView, ViewGroup parent) throws Exception {
        // Inflation happens only when the grid offers no view to reuse, so recycled cells skip
        // straight to binding.
        if (converView == null) {
            converView = LayoutInflater.from(mContext).inflate(R.layout.main_page_menu_item_layout, null);
        }
        ImageView coverIv = ViewHolder.get(converView, R.id.main_page_menu_item_img_iv);
        TextView titleTv = ViewHolder.get(converView, R.id.main_page_menu_item_title_tv);
        // The item is read from getList() at the grid position, so that list must match the count
        // AdapterBase reports.
        MainPageMenuData data = getList().get(position);
        if (data == null) {
            return converView;
        }
        String menuname = data.getMenuname();
        String menuicon = data.getMenuicon();
        // An empty name clears the title text. The icon is loaded either way, and a
        // failed load shows the placeholder, which is also the error image.
        if (!AsStrUtils.isEmpty(menuname)) {
            titleTv.setText(menuname);
        } else {
            titleTv.setText("");
        }
        //菜单图标
        Glide.with(mContext).load(menuicon)
                .dontAnimate()
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(coverIv);
        // The same view is returned whether it was reused or newly inflated.
        return converView;
    }

}
