/*
 * Builds the cells of a share grid, each with an icon from a drawable resource and a title. Rows
 * are inflated from the main page menu item layout and reused when Android passes one back. Child
 * views are found through the common ViewHolder.get helper.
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
import com.belnerel.dingdong.module_common.mvp.bean.localbean.PicShareBean;
import com.belnerel.dingdong.module_common.utils.ViewHolder;

public class PicShareGvAdapter extends AdapterBase<PicShareBean> {
    private Context mContext;

    public PicShareGvAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        // The row is inflated without a parent, so the item layout's root layout params are not
        // applied from a parent here.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_page_menu_item_layout, null);
        }
        ImageView imageView = (ImageView) ViewHolder.get(convertView, R.id.main_page_menu_item_img_iv);
        TextView nameTv = (TextView) ViewHolder.get(convertView, R.id.main_page_menu_item_title_tv);

        // Reads the list directly, so the position must be within it.
        PicShareBean pageMenuBean = getList().get(position);
        // A null entry returns the row unchanged, keeping whatever a recycled row last showed.
        if (pageMenuBean == null) {
            return convertView;
        }
        int imgs = pageMenuBean.getIconRes();
        String name = pageMenuBean.getTitle();
        //标题
        if (!AsStrUtils.isEmpty(name)) {
            nameTv.setText(name);
        }
        //图片
        Glide.with(mContext)
                .load(imgs)
                .dontAnimate()
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);

        return convertView;
    }
}
