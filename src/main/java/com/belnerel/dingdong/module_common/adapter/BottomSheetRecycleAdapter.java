/*
 * Lists plain strings in a RecyclerView, writing each string into the bottom_sheet_list_item_text
 * view of the row layout whose id the caller passes in.
 */
package com.belnerel.dingdong.module_common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.module_common.R;

public class BottomSheetRecycleAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

    public BottomSheetRecycleAdapter(int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String string) {
        baseViewHolder.setText(R.id.bottom_sheet_list_item_text,string);
    }
}
