/*
 * Binds album entries to list rows, each showing a cover image, a title, a description, a hot
 * program line, and play and like counts. getExView either reuses the row view passed in or
 * inflates radio_album_list_item, looks up its child views through ViewHolder.get, and fills them
 * from the item at the given position in getList(). The isMainPage flag, fixed at construction,
 * decides which divider a row shows, and the last row never shows a bottom divider. Glide loads
 * each cover, with a placeholder shown while loading and on error.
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
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RadioPageAlbumData;
import com.belnerel.dingdong.module_common.utils.ViewHolder;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

/**
 * FM树列表适配器
 *
 */
public class RadioAlbumListAdapter extends AdapterBase<RadioPageAlbumData> {
    private Context mContext;
    /**
     * True shows the top divider and hides the bottom one; false does the reverse.
     */
    private boolean isMainPage;

    public RadioAlbumListAdapter(Context mContext,boolean isMainPage) {
        this.mContext = mContext;
        this.isMainPage = isMainPage;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        // A non-null convertView is a recycled row, so every view below is reset instead of being
        // assumed blank.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.radio_album_list_item, null);
        }
        RoundImageView img = ViewHolder.get(convertView, R.id.radio_album_list_item_img);
        TextView titleTv = ViewHolder.get(convertView, R.id.radio_album_list_item_title_tv);
        TextView subTitleTv = ViewHolder.get(convertView, R.id.radio_album_list_item_subtitle_tv);
        TextView contentTv = ViewHolder.get(convertView, R.id.radio_album_list_item_content_tv);
        TextView auditionTv = ViewHolder.get(convertView, R.id.radio_album_list_item_audition_tv);
        TextView likeTv = ViewHolder.get(convertView, R.id.radio_album_list_item_like_tv);

        View topDivider = ViewHolder.get(convertView, R.id.radio_album_list_item_top_divider);
        View bottDivider = ViewHolder.get(convertView, R.id.radio_album_list_item_bottom_divider);

        RadioPageAlbumData albumData = getList().get(position);

        if (isMainPage){
            topDivider.setVisibility(View.VISIBLE);
            bottDivider.setVisibility(View.GONE);
        } else {
            topDivider.setVisibility(View.GONE);
            bottDivider.setVisibility(View.VISIBLE);
        }

        // Runs after the isMainPage choice, so it overrides it: with 4 items, position 3 hides the
        // bottom divider in both modes, while its top divider keeps what the mode set.
        if (getCount() > 0 && position == getCount() - 1) {
            bottDivider.setVisibility(View.GONE);
        }
        // Dividers are applied before this check, so a null item still gets the right dividers,
        // but it returns without writing any text or image.
        if (albumData == null)
            return convertView;

        String coverurl = albumData.getCoverurl();
        String albumname = albumData.getAlbumname();
        String description = albumData.getDescription();
        String hotprogram = albumData.getHotprogram();
        String playcount = albumData.getPlaycount();
        String goodcount = albumData.getGoodcount();
        // Each field is written even when empty, which clears text that a recycled row may hold
        // from another album; counts are shown as raw strings with no formatting.
        if (!AsStrUtils.isEmpty(albumname)){
            titleTv.setText(albumname);
        } else {
            titleTv.setText("");
        }
        if (!AsStrUtils.isEmpty(description)){
            subTitleTv.setText(description);
        } else {
            subTitleTv.setText("");
        }
        if (!AsStrUtils.isEmpty(hotprogram)){
            contentTv.setText(hotprogram);
        } else {
            contentTv.setText("");
        }
        if (!AsStrUtils.isEmpty(playcount)){
            auditionTv.setText(playcount);
        } else {
            auditionTv.setText("");
        }
        if (!AsStrUtils.isEmpty(goodcount)){
            likeTv.setText(goodcount);
        } else {
            likeTv.setText("");
        }
        //加载封面图片
        Glide.with(mContext).load(coverurl)
                .dontAnimate()
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img);
        return convertView;
    }
}
