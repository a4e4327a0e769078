/*
 * Shows a list of strings, one per row in a single text view. getExView inflates a row only when
 * no recycled view is offered, stores the ViewHolder in the view's tag, and takes it back on
 * reuse. It rewrites the row's text on every call.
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

public class ClassOnlineVideoDetialAdapter extends AdapterBase<String> {
    private LayoutInflater inflater;
    private Context mContext;

    public ClassOnlineVideoDetialAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        ViewHolder holder = null;
        if (convertView == null) {
            // With a null root, the layout_* attributes on the row's root element are ignored, and
            // the list gives the row default layout params when it adds it.
            convertView = inflater.inflate(R.layout.class_online_video_detial_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        String date = getItem(position);
        // A null or empty string clears the row's previous text.
        if (!AsStrUtils.isEmpty(date)) {
            holder.classOnlineVideoDetialListItemTv.setText(date);
        } else {
            holder.classOnlineVideoDetialListItemTv.setText("");
        }
        return convertView;
    }

    /**
     * Keeps the row's text view so recycled rows skip the lookup by id.
     */
    static class ViewHolder {
        @BindView(R.id.class_online_video_detial_list_item_tv)
        TextView classOnlineVideoDetialListItemTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
