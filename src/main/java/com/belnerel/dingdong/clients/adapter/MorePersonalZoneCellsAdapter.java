/*
 * Fills rows of a personal-zone cell list with each cell's title. A newly inflated row gets a
 * ViewHolder, stored in its tag, whose title field ButterKnife binds. Every later bind reads that
 * holder back from the tag instead of searching the row again.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetPersonalZoneBean;

public class MorePersonalZoneCellsAdapter extends AdapterBase<GetPersonalZoneBean.ItemsBean.ContentBean.CellsBean> {
    private Context context;
    public MorePersonalZoneCellsAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {

        // The tag is set only when a row is inflated here, so every row this adapter returns
        // carries the ViewHolder that the cast below needs.
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.more_personal_zone_cells_layout,null,false);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        GetPersonalZoneBean.ItemsBean.ContentBean.CellsBean data  = getList().get(
                position);

        // A null entry leaves the previous text in place, and an empty title clears it.
        if (data==null){
            return convertView;
        }

        String title = data.getTitle();

        if (!AsStrUtils.isEmpty(title)){
            viewHolder.morePersonalZoneCellsTitle.setText(title);
        } else {
            viewHolder.morePersonalZoneCellsTitle.setText("");
        }


        return convertView;
    }

    /**
     * ButterKnife.bind fills morePersonalZoneCellsTitle from the given view; the field is
     * package-private so the binding class can assign it.
     */
    static class ViewHolder{
        @BindView(R.id.more_personal_zone_cells_title)
        TextView morePersonalZoneCellsTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
