/*
 * Binds a shortcut menu cell with just its title and icon, leaving the cell size to the layout.
 * The icon is loaded through GlideUtils with its placeholder.
 */
package com.belnerel.dingdong.clients.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.MainPageMenuData;
import com.belnerel.dingdong.module_common.utils.GlideUtils;

public class ParentMainPageMenuRecycleAdapter extends BaseQuickAdapter<MainPageMenuData, BaseViewHolder> {
    public ParentMainPageMenuRecycleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainPageMenuData item) {
        //标题
        helper.setText(R.id.parent_main_page_menu_item_title_tv,item.getMenuname());
        // Unlike the baby menu adapter, this one does not resize the item view.
        ImageView iconIv=helper.getView(R.id.parent_main_page_menu_item_img_iv);
        //图片
        GlideUtils.loadImageWithPlaceHolder(mContext,iconIv,item.getMenuicon());
    }
}
