/*
 * Turns a list of CellsBean items into menu rows, each with an icon and a title. getExView
 * inflates a row only when no recycled view is passed in, keeps a ViewHolder in that view's tag,
 * and then fills it through initializeViews, so a reused row keeps its holder and only its content
 * changes. The context given to the constructor serves both the layout inflation and the Glide
 * image loads.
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
import com.belnerel.dingdong.module_common.mvp.bean.localbean.CellsBean;

public class MorePointsMenuListAdapter extends AdapterBase<CellsBean> {

    private Context context;

    public MorePointsMenuListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        // Only a new row is inflated and tagged; a recycled convertView already carries its
        // holder, so the tag cast below works in both cases.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.more_points_menu_list_item_layout, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        CellsBean data = getItem(position);
        initializeViews(position, data, holder);
        return convertView;
    }

    /**
     * The title is set when it is non-empty and cleared otherwise. The icon load runs for every bind.
     */
    private void initializeViews(int position, CellsBean info, final ViewHolder holder) {
        String title = info.getTitle();
        String icon = info.getIcon();
        if (!AsStrUtils.isEmpty(title)) {
            holder.morePointsMenuListItemTitleTv.setText(title);
        } else {
            holder.morePointsMenuListItemTitleTv.setText("");
        }
        // The icon string goes to Glide unchanged and loads without a fade, with both the original
        // and the transformed image kept in Glide's disk cache.
        Glide.with(context).load(icon).dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.morePointsMenuListItemIconIv);

    }

    static class ViewHolder {
        @BindView(R.id.more_points_menu_list_item_icon_iv)
        ImageView morePointsMenuListItemIconIv;
        @BindView(R.id.more_points_menu_list_item_title_tv)
        TextView morePointsMenuListItemTitleTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
