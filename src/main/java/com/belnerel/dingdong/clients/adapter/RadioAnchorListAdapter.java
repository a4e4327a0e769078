/*
 * Binds anchor entries to list rows with a cover image, a name, a hot program line and a subtitle.
 * getExView reuses or inflates radio_anchor_list_item, looks up its child views through
 * ViewHolder.get and fills them from the item at the given position. Glide loads the cover, with a
 * placeholder shown while loading and on error.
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
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioAnchorListData;
import com.belnerel.dingdong.module_common.utils.ViewHolder;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

/**
 * FM主播个人列表适配器
 *
 */
public class RadioAnchorListAdapter extends AdapterBase<RadioAnchorListData> {
    private Context mContext;

    public RadioAnchorListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.radio_anchor_list_item, null);
        }
        RoundImageView coverImg = ViewHolder.get(convertView, R.id.radio_anchor_list_item_cover_img);
        TextView nameTv = ViewHolder.get(convertView, R.id.radio_anchor_list_item_name_tv);
        TextView contentTv = ViewHolder.get(convertView, R.id.radio_anchor_list_item_content_tv);
        TextView subtitleTv = ViewHolder.get(convertView, R.id.radio_anchor_list_item_subtitle_tv);

        RadioAnchorListData anchorData = getList().get(position);

        // A null item returns the row without writing any of its views.
        if (anchorData == null)
            return convertView;

        String coverurl = anchorData.getCoverurl();
        String radioname = anchorData.getRadioname();
        String hotprogram = anchorData.getHotprogram();
        String album = anchorData.getAlbum();
        String story = anchorData.getStory();

        // Empty fields still write an empty string, so a recycled row does not keep another
        // anchor's text.
        if (!AsStrUtils.isEmpty(radioname)){
            nameTv.setText(radioname);
        } else {
            nameTv.setText("");
        }
        if (!AsStrUtils.isEmpty(hotprogram)){
            contentTv.setText(hotprogram);
        } else {
            contentTv.setText("");
        }
        // The subtitle needs both parts, joined with no separator: album "A" and story "B" show as
        // "AB". If either part is empty, the subtitle is blank.
        if (!AsStrUtils.isEmpty(album) && !AsStrUtils.isEmpty(story)){
            subtitleTv.setText(album + story);
        } else {
            subtitleTv.setText("");
        }

        //加载封面图片
        Glide.with(mContext).load(coverurl)
                .dontAnimate()
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(coverImg);
        return convertView;
    }
}
