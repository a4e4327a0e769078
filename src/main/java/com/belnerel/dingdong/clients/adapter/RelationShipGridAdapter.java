/*
 * Shows relationship options in a grid, each with a name and two image resources for its normal
 * and checked looks. A row is highlighted (checked image, blue text) when its name equals the
 * chengwei given at construction. Once setSelected has stored a non-negative position, that
 * position alone decides the highlight. getPosition reports the stored selection, which is -1
 * until something is selected.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.RelationItemData;
import com.belnerel.dingdong.module_common.utils.ViewHolder;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;

public class RelationShipGridAdapter extends AdapterBase<RelationItemData> {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Selected index shared by setSelected and getExView; -1 means no explicit choice, so the name
     * match with chengwei applies.
     */
    private int position = -1;
    private String chengwei;
    public RelationShipGridAdapter(Context context,String chengwei) {
        mContext = context;
        this.chengwei = chengwei;
        inflater = LayoutInflater.from(context);
    }
    /**
     * 传入position 来唯一确定当前被选中的项
     * @param position
     */
    public void setSelected(int position) {
        // Only stores the index; the grid shows it when its rows are next bound, so callers
        // trigger that refresh themselves.
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.relationship_item, null);
        }
        ImageView img = ViewHolder.get(convertView, R.id.relationship_item_img);
        TextView tv = ViewHolder.get(convertView, R.id.relationship_item_tv);
        // Here position is the row being bound, while this.position below is the stored selection.
        RelationItemData itembean = mList.get(position);
        String text = itembean.getName();
        int picNomal = itembean.getPicNomal();
        int picChecked = itembean.getPicChecked();
        // Name-based default: a row whose name equals chengwei is checked, and every other row is
        // reset to normal, so recycled cells lose an old highlight.
        if (!AsStrUtils.isEmpty(chengwei) && chengwei.equals(text)) {
            img.setImageResource(picChecked);
            tv.setTextColor(mContext.getResources().getColor(R.color.blue_button_nor));

        } else {
            img.setImageResource(picNomal);
            tv.setTextColor(mContext.getResources().getColor(R.color.content_text_color));
        }
        // Any stored selection of 0 or more overrides the name match: with chengwei matching row 1
        // and setSelected(3), row 3 is checked and row 1 goes back to normal.
        if (this.position > 0 || this.position == 0) {
            if (this.position == position) {
                img.setImageResource(picChecked);
                tv.setTextColor(mContext.getResources().getColor(R.color.blue_button_nor));
            } else {
                img.setImageResource(picNomal);
                tv.setTextColor(mContext.getResources().getColor(R.color.content_text_color));
            }
        }
        tv.setText(text);

        return convertView;
    }

    /**
     * Left empty, so reaching the end of the grid triggers nothing in this adapter.
     */
    @Override
    protected void onReachBottom() {
    }
}
