/*
 * Renders the middle column of the GardenManagementFilter picker, one ItemsChild per row, with the
 * same layout and checked styling as the first-level adapter but without swapping the arrow
 * drawable.
 */
package com.belnerel.dingdong.module_common.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.module_common.R;
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GardenManagementFilter;

public class ThreeCheckTwoAdpater extends BaseQuickAdapter<GardenManagementFilter.ItemsGroup.ItemsChild,BaseViewHolder>{

    public ThreeCheckTwoAdpater(){
        super(R.layout.item_three_check_have_next,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GardenManagementFilter.ItemsGroup.ItemsChild item) {
        LinearLayout llView=(LinearLayout)helper.getView(R.id.ll_view);
        TextView tvName=(TextView)helper.getView(R.id.tv_text);
        tvName.setText(item.getName());
        ImageView ivNext=(ImageView)helper.getView(R.id.iv_next);
        // Same threshold as the first level: the arrow shows only for two or more children, so a
        // single child hides it; getItems() must not return null.
        if(item.getItems().size()>1){
            ivNext.setVisibility(View.VISIBLE);
        }else{
            ivNext.setVisibility(View.GONE);
        }
        // Each bind sets both text color and background, so a recycled row cannot keep the styling
        // of its previous item.
        if(item.isCheck()){
            tvName.setTextColor(ContextCompat.getColor(mContext,R.color.blue_button_nor));
            llView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
        }else{
            tvName.setTextColor(ContextCompat.getColor(mContext,R.color.content_text_color));
            llView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_f2f1fd));
        }
    }
}
