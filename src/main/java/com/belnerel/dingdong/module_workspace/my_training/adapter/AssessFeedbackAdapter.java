/*
 * Fills a ListView row for each assessment feedback item with its title and a checkbox that
 * mirrors its selected flag. Rows are inflated once and reused through a ViewHolder kept as the
 * view's tag, and each bind takes its item from getItem for the position.
 */
package com.belnerel.dingdong.module_workspace.my_training.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melnotro.lib.utils.AsStrUtils;
import com.belnerel.dingdong.module_common.adapter.AdapterBase;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.AssessFeedbackItemBean;
import com.belnerel.dingdong.module_workspace.R;

/**
 * 考评管理fragment的listview适配器
 */
public class AssessFeedbackAdapter extends AdapterBase<AssessFeedbackItemBean> {
    private Context mContext;

    public AssessFeedbackAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        ViewHolder viewHolder = null;
        // A new row gets an empty holder stored in its tag; a reused row keeps the holder it
        // already has, and in both cases the holder is read back from the tag below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.assess_feedback_list_item, null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
        }

        AssessFeedbackItemBean bean = getItem(position);
        viewHolder = (ViewHolder) convertView.getTag();
        // The two views are looked up again on every bind, so the holder is filled even though it
        // was created empty.
        viewHolder.assessFeedbackListItemCheckbox = convertView.findViewById(R.id.assess_feedback_list_item_checkbox);
        viewHolder.assessFeedbackListItemTv = convertView.findViewById(R.id.assess_feedback_list_item_tv);

        String text = bean.getTitle();
        boolean selected = bean.isSelected();
        // An empty title clears the text view, so a reused row never keeps the title it showed
        // before.
        if(!AsStrUtils.isEmpty(text)){
            viewHolder.assessFeedbackListItemTv.setText(text);
        } else {
            viewHolder.assessFeedbackListItemTv.setText("");
        }
        // The checkbox is set on every bind, checked or not, so a reused row shows this item's
        // selection rather than the one it showed before.
        viewHolder.assessFeedbackListItemCheckbox.setChecked(selected);
        return convertView;
    }

    public static class ViewHolder {
        CheckBox assessFeedbackListItemCheckbox;
        TextView assessFeedbackListItemTv;
    }
}
