/*
 * Binds comment rows, each with an avatar, user name, time, text and level badge taken from
 * DrawBookCommentData. The isDetial flag, fixed at construction, decides which divider shows: the
 * top one when true and the bottom one when false. This lets one layout serve two list styles.
 * Empty text fields fall back to empty strings. The level string is parsed to an int, and
 * setLevelIcon maps that int to a badge drawable.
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
import com.belnerel.dingdong.module_common.mvp.bean.localbean.DrawBookCommentData;
import com.belnerel.dingdong.module_common.utils.ViewHolder;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

public class DrawBookDetailCommentAdapter extends AdapterBase<DrawBookCommentData> {
    private Context context;
    /**
     * Set once in the constructor, so every row of this adapter uses the same divider choice.
     */
    private boolean isDetial;

    public DrawBookDetailCommentAdapter(Context context, boolean isDetial) {
        this.context = context;
        this.isDetial = isDetial;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        // Recycled views are reused, so each text below is set even in its empty case, which
        // clears the text of the row shown before.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.draw_book_detail_comment_item, null);
        RoundImageView imgAvatar = ViewHolder.get(convertView, R.id.draw_book_detail_comment_item_img);
        ImageView imgLv = ViewHolder.get(convertView, R.id.draw_book_detail_comment_item_user_level_img);

        TextView nameText = ViewHolder.get(convertView, R.id.draw_book_detail_comment_item_name_tv);
        TextView timeText = ViewHolder.get(convertView, R.id.draw_book_detail_comment_item_time_tv);
        TextView contentText = ViewHolder.get(convertView, R.id.draw_book_detail_comment_item_content_tv);

        View topView = ViewHolder.get(convertView, R.id.draw_book_detail_comment_item_top_divider);
        View bottomView = ViewHolder.get(convertView, R.id.draw_book_detail_comment_item_bottom_divider);

        DrawBookCommentData data = getList().get(position);
        // Dividers are set before the null check, so a row with no data still gets the right
        // divider.
        if (isDetial) {
            bottomView.setVisibility(View.GONE);
            topView.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
            bottomView.setVisibility(View.VISIBLE);
        }
        if (data == null)
            return convertView;
        String imgUrl = data.getAvatar();

        String name = data.getName();
        String content = data.getContent();
        String time = data.getTime();
        String level = data.getUserlevel();

        if (imgUrl != null) {
            // The default avatar is used both while loading and when the load fails.
            Glide.with(context).load(imgUrl).dontAnimate().placeholder(R.drawable.icon_defult_avatar).error(R.drawable.icon_defult_avatar).
                    diskCacheStrategy(DiskCacheStrategy.ALL).into(imgAvatar);
        }
        if (!AsStrUtils.isEmpty(name))
            nameText.setText(name);
        else
            nameText.setText("");
        if (!AsStrUtils.isEmpty(content))
            contentText.setText(content);
        else
            contentText.setText("");
        if (!AsStrUtils.isEmpty(time))
            timeText.setText(time);
        else
            timeText.setText("");

        // The level arrives as a string. For example, "3" parses to 3 and shows icon_level_v3,
        // while an empty string is treated as level 0. Integer.parseInt throws
        // NumberFormatException for any text that is not a decimal integer, and that exception
        // leaves getExView.
        if (!AsStrUtils.isEmpty(level)) {
            int lv = Integer.parseInt(level);
            setLevelIcon(imgLv, lv);
        } else {
            setLevelIcon(imgLv, 0);
        }
        return convertView;
    }

    /**
     * Maps levels 1 to 6 to their badge drawables. Level 0 and any other value keep imgRes at 0,
     * and setImageResource(0) leaves the badge with no image.
     */
    private void setLevelIcon(ImageView imgLv, int lv) {
        int imgRes = 0;
        switch (lv) {
            case 0:
                break;
            case 1:
                imgRes = R.drawable.icon_level_v1;
                break;
            case 2:
                imgRes = R.drawable.icon_level_v2;
                break;
            case 3:
                imgRes = R.drawable.icon_level_v3;
                break;
            case 4:
                imgRes = R.drawable.icon_level_v4;
                break;
            case 5:
                imgRes = R.drawable.icon_level_v5;
                break;
            case 6:
                imgRes = R.drawable.icon_level_v6;
                break;
        }
        imgLv.setImageResource(imgRes);
    }
}
