/*
 * Binds MultipleChoiceDialgoItemBean items to checkbox rows, copying each bean's title and
 * selected flag into its row on every bind. The checkbox only mirrors the bean, since no listener
 * is attached here, so a selection change must be written to the bean and the row rebound to show
 * it.
 */
package com.belnerel.dingdong.module_common.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.melnotro.lib.utils.AsStrUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.MultipleChoiceDialgoItemBean;

public class MultipleChoiceDialogAdapter extends BaseQuickAdapter<MultipleChoiceDialgoItemBean, BaseViewHolder> {

    public MultipleChoiceDialogAdapter(int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultipleChoiceDialgoItemBean bean) {
        CheckBox checkBox = baseViewHolder.getView(R.id.dialog_multiple_choice_checkbox);
        TextView mTitle = baseViewHolder.getView(R.id.dialog_multiple_choice_tv);

        String title = bean.getTitle();
        boolean isSelected = bean.isSelected();
        // The title is cleared when empty, while the checkbox state is written on every
        // bind.
        if(!AsStrUtils.isEmpty(title)){
            mTitle.setText(title);
        } else {
            // Row views are reused, so without this a recycled row would keep the previous item's
            // title.
            mTitle.setText("");
        }
        checkBox.setChecked(isSelected);
    }
}
