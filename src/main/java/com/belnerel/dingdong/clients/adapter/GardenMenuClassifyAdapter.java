/*
 * Drives a list of filter groups, one row per GardenManagementFilter.ItemsGroup, with one row
 * marked as checked. getExView creates a ButterKnife-bound ViewHolder only for newly inflated rows
 * and stores it as the view's tag. It then restyles the row on every bind. The checked row gets a
 * blue arrow, blue text and a white background; the others get a black arrow, the content text
 * colour and the app background. setCheckItemPosition moves the mark and redraws the whole list.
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

import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GardenManagementFilter;

public class GardenMenuClassifyAdapter extends AdapterBase<GardenManagementFilter.ItemsGroup> {
    private Context mContext;
    private LayoutInflater inflater;

    public GardenMenuClassifyAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        // The holder is attached with setTag only when the view is inflated. Any recycled view
        // must therefore come from this adapter, so that getTag returns a ViewHolder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.garden_manage_classify_item, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        GardenManagementFilter.ItemsGroup data = getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.gadernManageClassifyTitleTv.setText(data.getName());
        // checkItemPosition starts at 0, so the first row appears checked until
        // setCheckItemPosition is called. For example, after setCheckItemPosition(2), only row 2
        // is styled as checked.
        if (checkItemPosition == position) {
            holder.gadernManageClassifyFlagChk.setImageResource(R.drawable.icon_classify_right_arror_blue);
            holder.gadernManageClassifyTitleTv.setTextColor(mContext.getResources().getColor(R.color.blue_button_nor));
            convertView.setBackgroundResource(R.color.white);
        } else {
            holder.gadernManageClassifyFlagChk.setImageResource(R.drawable.icon_classify_right_arror_black);
            holder.gadernManageClassifyTitleTv.setTextColor(mContext.getResources().getColor(R.color.content_text_color));
            convertView.setBackgroundResource(R.color.app_background);
        }
        // The arrow is hidden for a group whose item list is null or empty, whatever its check
        // state; the text and background styling still apply.
        if (data.getItems() == null || data.getItems().isEmpty()) {
            holder.gadernManageClassifyFlagChk.setVisibility(View.GONE);
        } else {
            holder.gadernManageClassifyFlagChk.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.gadern_manage_classify_title_tv)
        TextView gadernManageClassifyTitleTv;
        @BindView(R.id.gadern_manage_classify_flag_chk)
        ImageView gadernManageClassifyFlagChk;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * notifyDataSetChanged rebinds every row. This removes the old check style and applies it at
     * the new position. A position outside the list leaves no row checked.
     */
    public void setCheckItemPosition(int checkItemPosition) {
        this.checkItemPosition = checkItemPosition;
        notifyDataSetChanged();
    }

    public int getCheckItemPosition() {
        return checkItemPosition;
    }

    private int checkItemPosition;
}
