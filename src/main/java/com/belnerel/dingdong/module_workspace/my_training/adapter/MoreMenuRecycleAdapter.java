/*
 * Binds personal-center menu entries to rows. Each row gets a title, an accessory text, an icon
 * loaded with Glide using the context passed to the constructor, and one of two dividers chosen by
 * the item's separate flag.
 */
package com.belnerel.dingdong.module_workspace.my_training.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.PersonalCenterMenuData;
import com.belnerel.dingdong.module_workspace.R;

public class MoreMenuRecycleAdapter extends BaseQuickAdapter<PersonalCenterMenuData, BaseViewHolder> {


    private Context context;

    public MoreMenuRecycleAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PersonalCenterMenuData personalCenterMenuData) {

        baseViewHolder.setText(R.id.more_menu_title, personalCenterMenuData.getTitle());
        baseViewHolder.setText(R.id.more_menu_accessory, personalCenterMenuData.getAccessory());
        // A separate value of 1 shows the other divider and hides the bottom one; any other value,
        // such as 0, does the reverse. Exactly one divider is therefore visible in each row, and
        // both are set on every bind because rows are reused.
        if (personalCenterMenuData.getSeparate() == 1) {
            baseViewHolder.getView(R.id.more_menu_list_item_bottom_divider).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.more_menu_list_item_divider).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.more_menu_list_item_bottom_divider).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.more_menu_list_item_divider).setVisibility(View.GONE);
        }
        // The icon value is handed to Glide as it is, and the ALL disk cache strategy keeps the
        // loaded image on disk for later binds.
        Glide.with(context).load(personalCenterMenuData.getIcon()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) baseViewHolder.getView(R.id.more_menu_image));
    }
}
