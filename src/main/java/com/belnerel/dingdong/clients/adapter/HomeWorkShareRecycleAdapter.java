/*
 * Binds HomeWorkListItem entries into share rows, each showing a title, button text and an icon.
 * The role passed at construction decides whether every row offers a share button or an arrow.
 */
package com.belnerel.dingdong.clients.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.clients.R;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.HomeWorkListItem;

public class HomeWorkShareRecycleAdapter extends BaseQuickAdapter<HomeWorkListItem, BaseViewHolder> {

    private String role;

    public HomeWorkShareRecycleAdapter(int layoutResId, String role) {
        super(layoutResId);
        this.role = role;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWorkListItem item) {

        TextView shareBtn=helper.getView(R.id.home_work_share_list_item_share_btn);

        ImageView shareIv = helper.getView(R.id.home_work_share_list_item_arrow);

        // Only the exact role "baby" swaps the share button for the arrow; a null, empty or other
        // role shows the button. The check runs on every bind, so recycled rows always get the
        // right pair.
        if (!TextUtils.isEmpty(role) && role.equals("baby")) {
            shareBtn.setVisibility(View.GONE);
            shareIv.setVisibility(View.VISIBLE);
        }else{
            shareBtn.setVisibility(View.VISIBLE);
            shareIv.setVisibility(View.GONE);
        }

        helper.setText(R.id.home_work_share_list_item_title_tv,item.getTitle());

        // The button text is set even when the button is hidden.
        helper.setText(R.id.home_work_share_list_item_share_btn,item.getBtntext());

        ImageView iconIv =helper.getView(R.id.home_work_share_list_item_img) ;
        // The picture placeholder shows while the icon loads and when loading fails.
        Glide.with(mContext).load(item.getIcon()).dontAnimate()
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(iconIv);
    }

}
