/*
 * Fills a course catalog row for each CourseCategoryItem with an icon loaded by Glide, a title and
 * a secondary line. getExView reuses a recycled row when one is passed in and reads its ViewHolder
 * from the view's tag. Otherwise it inflates a new row with the inflater built in the constructor.
 */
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
import com.belnerel.dingdong.module_common.mvp.bean.localbean.CourseCategoryItem;

public class CourseCatalogAdapter extends AdapterBase<CourseCategoryItem> {

    private LayoutInflater inflater;
    private Context mContext;


    public CourseCatalogAdapter(Context context) {
        this.mContext = context;
        // The inflater is built once from the constructor's context and reused for every new row.
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.course_catalog_list_item, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        final CourseCategoryItem item = getItem(position);
        // A null item returns the row without touching its widgets.
        if (item == null) {
            return convertView;
        }
        String icon = item.getIcon();
        String title = item.getTitle();
        String accessory = item.getAccessory();

        //设置标题
        if (!AsStrUtils.isEmpty(title)) {
            holder.courseCatalogListItemTitle.setText(title);
        } else {
            // Rows are recycled, so an empty or null title is written as "" to remove text from a
            // previous item.
            holder.courseCatalogListItemTitle.setText("");
        }
        //设置附标题
        if (!AsStrUtils.isEmpty(accessory)) {
            // The secondary text is shown when non-empty and cleared otherwise.
            holder.courseCatalogListItemAccessory.setText(accessory);
        } else {
            holder.courseCatalogListItemAccessory.setText("");
        }

        //设置封面
        Glide.with(mContext).load(icon).dontAnimate().placeholder(R.drawable.icon_pic_holder).error(R.drawable.icon_pic_holder).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.courseCatalogListItemImage);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.course_catalog_list_item_image)
        ImageView courseCatalogListItemImage;
        @BindView(R.id.course_catalog_list_item_title)
        TextView courseCatalogListItemTitle;
        @BindView(R.id.course_catalog_list_item_accessory)
        TextView courseCatalogListItemAccessory;
        @BindView(R.id.course_catalog_list_item_right_arrow)
        ImageView courseCatalogListItemRightArrow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
