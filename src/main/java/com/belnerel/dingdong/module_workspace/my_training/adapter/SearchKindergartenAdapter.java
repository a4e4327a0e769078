/*
 * Fills a ListView row with the name of each kindergarten item. Rows are inflated once and reused
 * through a ViewHolder kept in the view's tag, and the single text view is looked up again on each
 * bind.
 */
package com.belnerel.dingdong.module_workspace.my_training.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.KindergartenListItemData;
import com.belnerel.dingdong.module_workspace.R;

public class SearchKindergartenAdapter extends AdapterBase<KindergartenListItemData> {
    private Context mContext;

    public SearchKindergartenAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        ViewHolder viewHolder = null;
        // A new row gets a fresh holder in its tag; a reused row keeps its holder, which is read
        // back from the tag below in both cases.
        if(convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_kindergarten_list_item,null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
        }

        // The item is used below without a null check, so getItem has to return an item for every
        // position shown.
        KindergartenListItemData data = getItem(position);

        viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.searchKindergartenListItemText = convertView.findViewById(R.id.search_kindergarten_list_item_text);

        String text = data.getKindergartenname();
        // An empty name clears the text view, so a reused row does not keep the name it showed
        // before.
        if(!AsStrUtils.isEmpty(text)){
            viewHolder.searchKindergartenListItemText.setText(text);
        } else {
            viewHolder.searchKindergartenListItemText.setText("");
        }
        return convertView;
    }

    static class ViewHolder{
        TextView searchKindergartenListItemText;
    }
}
