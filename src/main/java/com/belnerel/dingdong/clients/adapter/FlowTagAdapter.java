/*
 * Supplies tag views for a list of FilterItem entries; each tag is one text view holding the
 * item's name. getItem is overridden to return the entry directly from the inherited mList, typed
 * as FilterItem, for callers that need the filter behind a tag.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.FilterItem;
import com.belnerel.dingdong.module_common.utils.ViewHolder;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;

public class FlowTagAdapter extends AdapterBase<FilterItem> {
    private Context mContext;
    private LayoutInflater inflater;

    public FlowTagAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public FilterItem getItem(int position) {
        return mList.get(position);
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        View view;

        if (convertView == null)
            view = inflater.inflate(R.layout.tag_view_item, null);
        else
            view = convertView;

        TextView nameText = ViewHolder.get(view, R.id.item_tag_view_name_tv);

        FilterItem data = mList.get(position);
        // A null entry returns the view without setting its text.
        if (data == null) {
            return view;
        }
        String name = data.getName();

        // Text is set only when the name is non-empty, so an empty name leaves the text view as it
        // already was.
        if(!AsStrUtils.isEmpty(name)){
            nameText.setText(name);
        }


        return view;
    }

    /**
     * No action is taken here when the bottom of the list is reached.
     */
    @Override
    protected void onReachBottom() {

    }
}
