/*
 * Binds kindergarten list items to rows that show each kindergarten's name and full address, with
 * no click handling of its own.
 */
package com.belnerel.dingdong.module_workspace.my_training.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.KindergartenListItemData;
import com.belnerel.dingdong.module_workspace.R;

public class SchoolBottomDialogAdapter extends BaseQuickAdapter<KindergartenListItemData, BaseViewHolder> {

    private Context context;

    public SchoolBottomDialogAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, KindergartenListItemData kindergartenListItemData) {
        String kindergartenName = kindergartenListItemData.getKindergartenname();
        String kindergartenAddress = kindergartenListItemData.getFulladdress();

        // Both texts are set on every bind, so a reused row always shows this item's name and
        // address rather than those of an earlier item.
        baseViewHolder.setText(R.id.school_bottom_dialog_list_item_name_tv, kindergartenName);
        baseViewHolder.setText(R.id.school_bottom_dialog_list_item_address_tv, kindergartenAddress);
    }
}
