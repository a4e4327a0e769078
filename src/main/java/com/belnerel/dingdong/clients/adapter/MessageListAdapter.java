/*
 * Fills rows of a message list from the MessageListItemData entries that AdapterBase holds,
 * putting each entry's image, title, subtitle, timeline and time into the row's views. A flag set
 * through setShowPic decides, for every row, whether the image is shown and loaded. The flag is
 * read at bind time, so changing it only affects rows bound afterward. Tapping a row hands that
 * entry's action URL to UrlUtil.handelUrl.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.clients.util.UrlUtil;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.MessageListItemData;
import com.belnerel.dingdong.module_common.utils.ViewHolder;

public class MessageListAdapter extends AdapterBase<MessageListItemData> {
    private Context context;
    /**
     * Defaults to false, so images stay hidden until setShowPic(true) is called.
     */
    private boolean isShowPic;
    public void setShowPic(boolean showPic) {
        isShowPic = showPic;
    }

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        // A row view is reused when the list supplies one, and ViewHolder.get then finds each
        // child inside it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.message_list_item_layout, null);
        }

        LinearLayout root = ViewHolder.get(convertView, R.id.message_list_item_root);

        ImageView image = ViewHolder.get(convertView, R.id.message_list_item_image);
        TextView title = ViewHolder.get(convertView, R.id.message_list_item_title);
        TextView subtitle = ViewHolder.get(convertView, R.id.message_list_item_subtitle);
        TextView timeline = ViewHolder.get(convertView, R.id.message_list_item_time_line);
        TextView time = ViewHolder.get(convertView, R.id.message_list_item_time);

        MessageListItemData data = getList().get(position);
        // A null entry returns the row without touching its views, so a reused row keeps what it
        // showed before.
        if (data == null) {
            return convertView;
        }

        String imageUrl = data.getImage();
        String tit = data.getTitle();
        String sub = data.getSubtitle();
        String tim = data.getTime();
        String tl = data.getTimeline();
        final String actionurl = data.getActionurl();

        // A hidden image is GONE, so it takes no space in the row; a shown one displays the holder
        // drawable while loading and on failure.
        if (isShowPic) {
            image.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(imageUrl)
                    .dontAnimate()
                    .placeholder(R.drawable.icon_pic_holder)
                    .error(R.drawable.icon_pic_holder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(image);
        }else {
            image.setVisibility(View.GONE);
        }

        // Each text is overwritten even when empty, which clears any text a reused row kept from
        // the entry it showed before.
        if (!AsStrUtils.isEmpty(tit)) {
            title.setText(tit);
        } else {
            title.setText("");
        }
        if (!AsStrUtils.isEmpty(sub)) {
            subtitle.setText(sub);
        } else {
            subtitle.setText("");
        }
        if (!AsStrUtils.isEmpty(tl)) {
            timeline.setText(tl);
        } else {
            timeline.setText("");
        }
        if (!AsStrUtils.isEmpty(tim)) {
            time.setText(tim);
        } else {
            time.setText("");
        }

        // A new listener is set on each bind and captures this entry's action URL, so a reused row
        // never opens the previous entry's link.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlUtil.handelUrl(context,actionurl,true);
            }
        });

        return convertView;
    }
}
