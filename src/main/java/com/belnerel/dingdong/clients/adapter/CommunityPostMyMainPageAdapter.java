/*
 * Builds post rows for a list of TopicData using one layout for every row. A row is inflated only
 * when no recycled view is offered, and its children are fetched by id through ViewHolder.get on
 * each bind. Every field is written on every bind, with an empty string or fallback text when a
 * value is missing, so a recycled row keeps nothing from the post it showed before. Name tags are
 * rebuilt from the post's tag configs, and pictures go to a grid adapter sized to 75% of the
 * screen width measured in the constructor.
 */
package com.belnerel.dingdong.clients.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.util.PicPathUtil;
import com.belnerel.dingdong.clients.view.NameTagView;
import com.belnerel.dingdong.clients.view.scroll.MyGridView;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TagConfig;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.TopicData;
import com.belnerel.dingdong.module_common.utils.ViewHolder;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;

import java.util.List;

/**
 * 社区动态 话题
 */
public class CommunityPostMyMainPageAdapter extends AdapterBase<TopicData> {
    private Context context;

    /**
     * Display width times 0.75, rounded to whole pixels; for example, a 720-pixel-wide screen
     * gives 540.
     */
    private int screen;

    public CommunityPostMyMainPageAdapter(Context ctx) {
        this.context = ctx;

        //获取屏幕宽度的75%
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The cast requires the adapter to be built with an Activity; any other Context throws
        // ClassCastException.
        double a = dm.widthPixels * 0.75;
        screen = (int) Math.round(a);
    }


    @Override
    protected View getExView(int position, View view, ViewGroup parent) throws Exception {
        // Only a missing convertView is inflated; otherwise the recycled row is rebound in place.
        if (view == null)
            view = LayoutInflater.from(context).inflate(
                    R.layout.community_post_item, null);

        RoundImageView imgView = (RoundImageView) ViewHolder.get(view, R.id.item_post_head_img_view);
        TextView usernameTV = (TextView) ViewHolder.get(view, R.id.item_post_user_name);
        LinearLayout usernametagRoot = (LinearLayout) ViewHolder.get(view, R.id.item_post_user_name_tag_root_ll);
        TextView timeTV = (TextView) ViewHolder.get(view, R.id.item_post_send_time);
        TextView positionTV = (TextView) ViewHolder.get(view, R.id.item_post_position_tv);
        TextView contentTV = (TextView) ViewHolder.get(view, R.id.item_post_content);
        MyGridView picGV = (MyGridView) ViewHolder.get(view, R.id.item_post_pic_gridview);

        TopicData topicData = mList.get(position);
        List<TagConfig> tagconfigs = topicData.getTagconfig();
        // Tags added for the row's earlier post are removed first, so tags do not pile up when the
        // row is recycled.
        usernametagRoot.removeAllViews();
        if (tagconfigs != null) {
            // One NameTagView is added per tag config, in list order; a null list leaves the tag
            // row empty.
            for (int i = 0; i < tagconfigs.size(); i++) {
                NameTagView nameTagView = new NameTagView(context);
                nameTagView.setTag(tagconfigs.get(i), R.drawable.topic_username_tag_shape, false);
                // View padding is in pixels: 4 on the left and right, 1 on the top and bottom.
                nameTagView.setPadding(4, 1, 4, 1);
                usernametagRoot.addView(nameTagView);
            }
        }

        if (!AsStrUtils.isEmpty(topicData.getName())) {
            usernameTV.setText(topicData.getName());
        } else {
            usernameTV.setText("");
        }

        if (topicData.getAvatar() != null) {
            Glide.with(context).load(PicPathUtil.getPicUrl(topicData.getAvatar()))
                    .placeholder(R.drawable.icon_defult_avatar).error(R.drawable.icon_defult_avatar)
                    .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(imgView);
        } else {
            // The default avatar also goes through Glide, so any earlier request into this
            // recycled view is replaced rather than left to finish over it.
            Glide.with(context).load(R.drawable.icon_defult_avatar).dontAnimate().into(imgView);
        }

        if (!AsStrUtils.isEmpty(topicData.getTime())) {
            // For example, time "09:15" with read "7" shows "09:15/浏览7"; a read of "0" or an empty
            // read shows the time alone.
            if (!AsStrUtils.isEmpty(topicData.getRead()) && !topicData.getRead().equals("0")) {
                timeTV.setText(topicData.getTime() + "/浏览" + topicData.getRead());
            } else {
                timeTV.setText(topicData.getTime());
            }
        } else {
            timeTV.setText("");
        }

        if (!AsStrUtils.isEmpty(topicData.getRegion())) {
            positionTV.setText(topicData.getRegion());
        } else {
            // A missing region shows the fixed fallback label instead of an empty field.
            positionTV.setText("未知");
        }

        if (!AsStrUtils.isEmpty(topicData.getTitle())) {
            contentTV.setText(topicData.getTitle());
        } else {
            contentTV.setText("");
        }

        // Each bind builds a new picture adapter from this post's images and the precomputed
        // width.
        MyPicAdapter adapter = new MyPicAdapter(context, topicData.getImage(), null, screen);
        picGV.setClickable(false);
        picGV.setPressed(false);
        picGV.setEnabled(false);
        picGV.setAdapter(adapter);
        return view;
    }

    /**
     * Nothing is done when the list reaches its last row.
     */
    @Override
    protected void onReachBottom() {
    }
}
