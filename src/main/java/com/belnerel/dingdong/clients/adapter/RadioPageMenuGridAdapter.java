/*
 * Binds menu entries to grid cells, each an icon and a label. getExView reuses or inflates
 * radio_menu_grid_item, sets the label from getMenuname and has Glide load getMenuicon into the
 * round image. The same placeholder is shown while loading and on failure.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioPageMenuData;
import com.belnerel.dingdong.module_common.utils.ViewHolder;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

/**
 * fm主页菜单列表适配器
 *
 */
public class RadioPageMenuGridAdapter extends AdapterBase<RadioPageMenuData> {
    private Context mContext;

    public RadioPageMenuGridAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.radio_menu_grid_item, null);
        }
        RoundImageView img = ViewHolder.get(convertView, R.id.radio_menu_grid_item_img);
        TextView titleTv = ViewHolder.get(convertView, R.id.radio_menu_grid_item_tv);

        RadioPageMenuData menuData = getList().get(position);

        // A null entry returns the cell untouched, so neither label nor icon is set.
        if (menuData == null)
            return convertView;

        String menuname = menuData.getMenuname();
        String menuicon = menuData.getMenuicon();

        // An empty name is written as an empty string, so a reused cell drops its old label.
        if (!AsStrUtils.isEmpty(menuname)) {
            titleTv.setText(menuname);
        } else {
            titleTv.setText("");
        }

        //加载封面图片
        Glide.with(mContext).load(menuicon)
                .dontAnimate()
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img);
        return convertView;
    }
}
