/*
 * Fills rows of a points-record list from ScoreRecordListData entries: avatar, title, time and a
 * colored point value. A row whose entry has an action URL becomes clickable, and a tap parses
 * that URL's query to choose between a community post screen and a web page screen. A row without
 * such a URL has any listener from earlier use removed.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.activity.community.CommunityPostDetailActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.WebActivity;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ScoreRecordListData;
import com.belnerel.dingdong.module_common.utils.ViewHolder;
import com.belnerel.dingdong.module_common.view.widget.RoundImageView;

public class MorePointsDetialListAdapter extends AdapterBase<ScoreRecordListData> {
    private Context context;

    public MorePointsDetialListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.more_points_detial_list_item, null);
        }

        RoundImageView aivAvaterImg = ViewHolder.get(convertView, R.id.more_points_detial_list_item_img);
        TextView tvContent = ViewHolder.get(convertView, R.id.more_points_detial_list_item_content_tv);
        TextView tvTime = ViewHolder.get(convertView, R.id.more_points_detial_list_item_time_tv);
        TextView tvPoint = ViewHolder.get(convertView, R.id.more_points_detial_list_item_points_tv);

        // A null entry returns the row unchanged, so a reused row keeps the previous entry's
        // content and click handling.
        ScoreRecordListData bean = getList().get(position);
        if (bean == null) {
            return convertView;
        }

        String img = bean.getAvatar();
        String content = bean.getTitle();
        String time = bean.getTime();
        String type = bean.getScoretype();
        String point = bean.getScorevalue();
        final String actionurl = bean.getActionurl();


        // The avatar is always loaded, even when empty, so Glide replaces a reused row's picture,
        // and an entry with no avatar ends with the holder drawable.
        Glide.with(context)
                .load(img)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .into(aivAvaterImg);

        // Texts are cleared on empty input, so no text from a reused row remains.
        if (!AsStrUtils.isEmpty(content)) {
            tvContent.setText(content);
        } else {
            tvContent.setText("");
        }
        if (!AsStrUtils.isEmpty(time)) {
            tvTime.setText(time);
        } else {
            tvTime.setText("");
        }
        // Color and value are set only when both type and value are present, else the value is
        // cleared. Type "1" is drawn blue and "2" red, and any other type keeps the view's current color.
        if (!AsStrUtils.isEmpty(type) && !AsStrUtils.isEmpty(point)) {
            if ("1".equals(type)) {
                tvPoint.setTextColor(context.getResources().getColor(R.color.blue_button_nor));
            } else if ("2".equals(type)) {
                tvPoint.setTextColor(context.getResources().getColor(R.color.red_tab));
            }
            tvPoint.setText(point);
        } else {
            tvPoint.setText("");
        }


        // The listener is attached on each bind and captures this entry's URL.
        if (!AsStrUtils.isEmpty(actionurl)) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the query decides the target. type=community reads topicid and
                    // filepath, type=activity reads URL, and any other or missing type makes the
                    // tap do nothing. For example, type=community&topicid=7&filepath=p opens the
                    // post screen with topicid "7" and the address UrlUtil.getWebUrl returns for
                    // "p".
                    Uri uri = Uri.parse(actionurl);
                    String actionType = uri.getQueryParameter("type");
                    if ("community".equals(actionType)) {
                        String topicid = uri.getQueryParameter("topicid");
                        String filepath = uri.getQueryParameter("filepath");
                        // The result of getWebUrl for filepath is passed to the post screen under
                        // the "URL" extra, next to "topicid".
                        String replace = UrlUtil.getWebUrl(context, filepath);
                        Intent intent = new Intent(context, CommunityPostDetailActivity.class);
                        intent.putExtra("topicid", topicid);
                        intent.putExtra("URL",replace);
                        context.startActivity(intent);
                    }else if ("activity".equals(actionType)) {
                        // Here the page path comes from the URL parameter rather than from
                        // filepath.
                        String filepath = uri.getQueryParameter("URL");
                        String replace = UrlUtil.getWebUrl(context, filepath);
                        WebActivity.startActivity(context,  replace);
                    }
                }
            });
        } else {
            // Clearing both the listener and clickability stops a reused row from still reacting
            // with a previous entry's URL.
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
        }
        return convertView;
    }
}
