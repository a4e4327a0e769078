/*
 * Binds program entries (Song items) to list rows and marks the row selected for playback.
 * getExView fills the title, a play-count line built from a string resource format, a Glide-loaded
 * cover and a divider that the last row hides. The selected position and its PlayState are adapter
 * state that only the setSelectIndex overloads change. Each change logs the new values and calls
 * notifyDataSetChanged, so rows are rebound with the new icon and title color.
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
import com.belnerel.dingdong.module_common.mvp.bean.localbean.Song;
import com.belnerel.dingdong.module_common.player.PlayState;
import com.belnerel.dingdong.module_common.utils.LogUtil;
import com.belnerel.dingdong.module_common.utils.ViewHolder;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

/**
 * fm树内节目列表适配器
 *
 */
public class RadioAlbumProgramListAdapter extends AdapterBase<Song> {
    private Context mContext;
    /**
     * -1 matches no row, since positions start at 0, so until setSelectIndex is called every row
     * shows the play icon and the normal title color.
     */
    private int selectIndex = -1;
    /**
     * Read only for the row at selectIndex.
     */
    private PlayState playState = PlayState.READY;

    public RadioAlbumProgramListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.radio_album_program_list_item, null);
        }
        RoundImageView coverImg = ViewHolder.get(convertView, R.id.radio_album_program_list_item_cover_img);
        RoundImageView playBtn = ViewHolder.get(convertView, R.id.radio_album_program_list_item_img_btn);
        TextView titleTv = ViewHolder.get(convertView, R.id.radio_album_program_list_item_title_tv);
        TextView subtitleTv = ViewHolder.get(convertView, R.id.radio_album_program_list_item_subtitle_tv);
        View divider = ViewHolder.get(convertView, R.id.radio_album_program_list_item_divider);

        Song albumProgramItemDB = getList().get(position);

        // A null item returns the row without setting its texts, divider, cover or play icon.
        if (albumProgramItemDB == null) {
            return convertView;
        }

        String programname = albumProgramItemDB.getProgramname();
        String coverurl = albumProgramItemDB.getCoverurl();
        String playcount = albumProgramItemDB.getPlaycount();

        if (!AsStrUtils.isEmpty(programname)){
            titleTv.setText(programname);
        } else {
            titleTv.setText("");
        }
        // playcount is put into the radio_album_play_times_format resource through String.format;
        // an empty count leaves the subtitle blank instead of showing the format with nothing in
        // it.
        if (!AsStrUtils.isEmpty(playcount)){
            subtitleTv.setText(String.format(mContext.getResources().getString(R.string.radio_album_play_times_format), playcount));
        } else {
            subtitleTv.setText("");
        }

        // With 6 items, only position 5 hides its divider; every other row sets it visible again,
        // which a recycled last row needs.
        if (getCount() > 0 && position == getCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        //加载封面图片
        Glide.with(mContext).load(coverurl)
                .dontAnimate()
                .placeholder(R.drawable.icon_radio_program_cover_holder)
                .error(R.drawable.icon_radio_program_cover_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(coverImg);

        // Reset to the play icon first, so a recycled row that was the selected one does not keep
        // the pause icon when it shows another position.
        playBtn.setImageResource(R.drawable.icon_radio_album_program_play);
        if (selectIndex == position) {
            // READY and PLAY show the pause icon, and PAUSE shows the play icon; all three color
            // the title blue. STOP shows the play icon with the normal color, so a stopped row
            // looks like an unselected one.
            switch (playState) {
                case READY:
                    playBtn.setImageResource(R.drawable.icon_radio_album_program_pause);
                    titleTv.setTextColor(mContext.getResources().getColor(R.color.blue_button_nor));
                    break;
                case PLAY:
                    playBtn.setImageResource(R.drawable.icon_radio_album_program_pause);
                    titleTv.setTextColor(mContext.getResources().getColor(R.color.blue_button_nor));
                    break;
                case PAUSE:
                    playBtn.setImageResource(R.drawable.icon_radio_album_program_play);
                    titleTv.setTextColor(mContext.getResources().getColor(R.color.blue_button_nor));
                    break;
                case STOP:
                    playBtn.setImageResource(R.drawable.icon_radio_album_program_play);
                    titleTv.setTextColor(mContext.getResources().getColor(R.color.content_text_color));
                    break;
            }
        } else {
            titleTv.setTextColor(mContext.getResources().getColor(R.color.content_text_color));
        }

        return convertView;
    }

    /**
     * Moves the selection and sets its state together: setSelectIndex(2, PlayState.PLAY) turns row
     * 2 to the pause icon and puts the play icon back on the row that was selected before.
     */
    public void setSelectIndex(int selectIndex, PlayState playState) {
        this.selectIndex = selectIndex;
        this.playState = playState;
        LogUtil.d("RadioAlbumProgramListAdapter", "selectIndex:" + selectIndex + " playState:" + playState);
        notifyDataSetChanged();
    }

    /**
     * Changes only the state and keeps the current selectIndex; while that is still -1, rows are
     * redrawn but none of them changes.
     */
    public void setSelectIndex(PlayState playState) {
        this.playState = playState;
        LogUtil.d("RadioAlbumProgramListAdapter", "setSelectIndex playState:" + playState);
        notifyDataSetChanged();
    }
}
