/*
 * Fills the cells of the grid nested inside each module row of the radio page, one cell per
 * RadioPageModuleRadioData, each with a cover image and a subtitle. getExView inflates
 * radio_page_module_grid_item against the parent without attaching it, and it reuses recycled
 * cells. Unlike the other adapters here, it handles a null cover URL in a branch of its own.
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
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioPageModuleRadioData;
import com.belnerel.dingdong.module_common.utils.ViewHolder;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

public class RadioPageModuleBookGvAdapter extends AdapterBase<RadioPageModuleRadioData> {
    private Context mContext;

    public RadioPageModuleBookGvAdapter(Context mContext){
        this.mContext = mContext;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {

        if (convertView == null){
            // Passing parent with false gives the cell layout parameters from the grid while
            // leaving the attaching to the grid.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.radio_page_module_grid_item,parent,false);
        }
        RoundImageView img = ViewHolder.get(convertView,R.id.radio_page_module_grid_item_img);
        TextView titleTv =  ViewHolder.get(convertView,R.id.radio_page_module_grid_item_tv);

        // Entries are used directly, so the list is expected to hold no null items.
        RadioPageModuleRadioData radioData = getList().get(position);

        String imgUrl = radioData.getCoverurl();
        String subtitle = radioData.getSubtitle();

        //加载封面图片
        if (imgUrl != null){
            Glide.with(mContext).load(imgUrl)
                    .dontAnimate()
                    .placeholder(R.drawable.icon_pic_holder)
                    .error(R.drawable.icon_pic_holder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
        } else {
            // Clearing first cancels any Glide load still pending on this recycled image view, so
            // that load cannot replace the placeholder set next.
            Glide.with(mContext).clear(img);
            img.setImageResource(R.drawable.icon_pic_holder);
        }

        // An empty subtitle is written as an empty string, so a reused cell loses its old text.
        if (!AsStrUtils.isEmpty(subtitle)){
            titleTv.setText(subtitle);
        } else {
            titleTv.setText("");
        }

        return convertView;
    }
}
