package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnotro.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetMessageMainpageBean;

/**
 * Binds one message category row: icon, title, subtitle, time and an unread badge.
 */
public class MessageCategoryListAdapter extends AdapterBase<GetMessageMainpageBean.CellBean> {
    private Context context;

    public MessageCategoryListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        // Only a freshly inflated row gets a new ViewHolder. Recycled rows reuse the one stored in
        // their tag, so the ButterKnife lookup runs once per view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.message_category_list_item_layout, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        GetMessageMainpageBean.CellBean data = getList().get(position);
        // A null entry returns the row exactly as it was last bound.
        if (data == null) {
            return convertView;
        }

        String title = data.getTitle();
        String subtitle = data.getSubtitle();
        String image = data.getIcon();
        String time = data.getTime();
        int count = data.getBadge();


        // Loading into the same ImageView replaces any earlier request on it, so a recycled row
        // ends up with this item's icon. The holder drawable covers both loading and failure.
        Glide.with(context)
                .load(image)
                .dontAnimate()
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.messageCategoryListItemImgIv);

        if (!AsStrUtils.isEmpty(title)) {
            holder.messageCategoryListItemTitleTv.setText(title);
        } else {
            holder.messageCategoryListItemTitleTv.setText("");
        }
        if (!AsStrUtils.isEmpty(time)) {
            holder.messageCategoryListItemTimeTv.setText(time);
        } else {
            holder.messageCategoryListItemTimeTv.setText("");
        }
        if (!AsStrUtils.isEmpty(subtitle)) {
            holder.messageCategoryListItemContentTv.setText(subtitle);
        } else {
            holder.messageCategoryListItemContentTv.setText("");
        }

        // Zero hides the badge and any other count shows it, capped in text. For example, 7 shows
        // "7", 99 shows "99", and 100 or 250 show "99+".
        if (count==0) {
            holder.messageCategoryListItemPointTv.setVisibility(View.GONE);
        }else {
            holder.messageCategoryListItemPointTv.setVisibility(View.VISIBLE);

            if (count<100) {
                holder.messageCategoryListItemPointTv.setText(String.valueOf(count));
            }else {
                holder.messageCategoryListItemPointTv.setText("99+");

            }
        }

        return convertView;
    }


    /**
     * ButterKnife fills these fields from the item layout through the generated binding class.
     */
    static class ViewHolder {
        @BindView(R.id.message_category_list_item_img_iv)
        ImageView messageCategoryListItemImgIv;
        @BindView(R.id.message_category_list_item_point_tv)
        TextView messageCategoryListItemPointTv;
        @BindView(R.id.message_category_list_item_title_tv)
        TextView messageCategoryListItemTitleTv;
        @BindView(R.id.message_category_list_item_content_tv)
        TextView messageCategoryListItemContentTv;
        @BindView(R.id.message_category_list_item_time_tv)
        TextView messageCategoryListItemTimeTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
