/*
 * Binds one shortcut menu cell with its title and icon, sized so the cells share the screen width.
 * Up to four cells split the width evenly. With more cells, each one gets two ninths of the width,
 * so a little over four fit on screen and the rest scroll. The screen width is read once in the
 * constructor.
 */
package com.belnerel.dingdong.clients.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.application.BaseApplication;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.MainPageMenuData;
import com.belnerel.dingdong.module_common.utils.GlideUtils;

public class ParentMainPageMenuBabyRecycleAdapter extends BaseQuickAdapter<MainPageMenuData, BaseViewHolder> {

    private final int screenwidth;
    public ParentMainPageMenuBabyRecycleAdapter(int layoutResId) {
        super(layoutResId);
        screenwidth= BaseApplication.screenWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainPageMenuData item) {
        //标题
        helper.setText(R.id.parent_main_page_menu_item_title_tv,item.getMenuname());
        ImageView iconIv=helper.getView(R.id.parent_main_page_menu_item_img_iv);
        View view=helper.itemView;
        ViewGroup.LayoutParams params=view.getLayoutParams();
        // Counts the adapter's items at bind time, so the cell width follows the current list
        // size.
        int size=getItemCount();
        // With a 1080-pixel screen, three items get 1080 / 3 = 360 each. Six items get 1080 * 2 /
        // 9 = 240 each.
        params.width=size<=4?screenwidth/size:screenwidth*2/9;
        params.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
        //图片
        GlideUtils.loadImageWithPlaceHolder(mContext,iconIv,item.getMenuicon());
    }
}
