/*
 * Renders the first column of a three-level GardenManagementFilter picker: each ItemsGroup row
 * shows its name, an arrow hinting at children, and a highlight when checked. Check state lives on
 * the items, so moving the selection means updating isCheck on the items and refreshing the
 * adapter. The adapter starts with no data and uses the same row layout as the second- and
 * third-level adapters.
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

public class ThereeCheckOneAdpater extends BaseQuickAdapter<GardenManagementFilter.ItemsGroup,BaseViewHolder>{

    public ThereeCheckOneAdpater(){
        super(R.layout.item_three_check_have_next,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GardenManagementFilter.ItemsGroup item) {
        LinearLayout llView=(LinearLayout)helper.getView(R.id.ll_view);
        TextView tvName=(TextView)helper.getView(R.id.tv_text);
        tvName.setText(item.getName());
        ImageView ivNext=(ImageView)helper.getView(R.id.iv_next);
        // The arrow appears only for more than one child: a group with 3 children shows it, one
        // with exactly 1 hides it. getItems() must not return null here.
        if(item.getItems().size()>1){
            ivNext.setVisibility(View.VISIBLE);
        }else{
            ivNext.setVisibility(View.GONE);
        }
        // Both branches set text color, background and arrow drawable, so a recycled row never
        // keeps another item's styling.
        if(item.isCheck()){
            tvName.setTextColor(ContextCompat.getColor(mContext,R.color.blue_button_nor));
            llView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
            ivNext.setImageResource(R.drawable.icon_classify_right_arror_blue);
        }else{
            tvName.setTextColor(ContextCompat.getColor(mContext,R.color.content_text_color));
            llView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_f2f1fd));
            ivNext.setImageResource(R.drawable.icon_classify_right_arror_black);
        }
    }
}
