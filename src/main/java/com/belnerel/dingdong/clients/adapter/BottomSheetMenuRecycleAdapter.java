/*
 * Binds each menu item to a row by putting its title in the row's text view.
 */
package com.belnerel.dingdong.clients.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeWorkListMenuItem;

/**
 * 底部菜单列表适配器：每行显示一个菜单项的标题。
 */
public class BottomSheetMenuRecycleAdapter extends BaseQuickAdapter<HomeWorkListMenuItem, BaseViewHolder> {
    private Context context;

    /**
     * The row layout passed in by the caller must contain bottom_sheet_menu_item_tv, which convert
     * fills.
     */
    public BottomSheetMenuRecycleAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWorkListMenuItem item) {
        helper.setText(R.id.bottom_sheet_menu_item_tv, item.getTitle());
    }
}
