/*
 * Binds PersonalCenterMenuData items into rows of a BaseQuickAdapter, whose row layout ID the
 * caller passes in. Each row shows the item's title, accessory text and icon, plus one of two
 * dividers.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.PersonalCenterMenuData;

/**
 * 说明:更多界面适配器
 */
public class MoreMenuRecycleAdapter extends BaseQuickAdapter<PersonalCenterMenuData ,BaseViewHolder> {
    private Context context;

    public MoreMenuRecycleAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    /**
     * BaseQuickAdapter calls this for each row being bound; helper gives access to that row's
     * views.
     */
    @Override
    protected void convert(BaseViewHolder helper, PersonalCenterMenuData item) {
        helper.setText(R.id.more_menu_title,item.getTitle());
        helper.setText(R.id.more_menu_accessory,item.getAccessory());
        int separate = item.getSeparate();
        // A separate value of 1 shows more_menu_list_item_divider and hides the bottom divider,
        // while any other value, 0 included, does the reverse, so exactly one divider shows per
        // row.
        if (separate==1){
            helper.getView(R.id.more_menu_list_item_bottom_divider).setVisibility(View.GONE);
            helper.getView(R.id.more_menu_list_item_divider).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.more_menu_list_item_bottom_divider).setVisibility(View.VISIBLE);
            helper.getView(R.id.more_menu_list_item_divider).setVisibility(View.GONE);

        }
        // The icon loads without animation and is kept in Glide's disk cache in every form.
        Glide.with(context)
                .load(item.getIcon())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.more_menu_image));
    }
}
