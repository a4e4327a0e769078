/*
 * Renders the deepest column of the GardenManagementFilter picker, one ItemsLastChild per row,
 * with the shared row layout. Unlike the upper two levels it accepts a null child list and shows
 * the arrow for any child at all. It never changes the arrow drawable, which stays as the layout
 * defines it.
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

public class ThreeCheckThreeAdpater extends BaseQuickAdapter<GardenManagementFilter.ItemsGroup.ItemsChild.ItemsLastChild,BaseViewHolder>{

    public ThreeCheckThreeAdpater(){
        super(R.layout.item_three_check_have_next,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GardenManagementFilter.ItemsGroup.ItemsChild.ItemsLastChild item) {
        LinearLayout llView=(LinearLayout)helper.getView(R.id.ll_view);
        TextView tvName=(TextView)helper.getView(R.id.tv_text);
        tvName.setText(item.getName());
        ImageView ivNext=(ImageView)helper.getView(R.id.iv_next);
        // Example: a null or empty child list hides the arrow; a single child already shows it.
        if(item.getItems()!=null&&item.getItems().size()>0){
            ivNext.setVisibility(View.VISIBLE);
        }else{
            ivNext.setVisibility(View.GONE);
        }
        // Checked rows get the highlight text color on white, others the normal text color on the
        // tinted background; both values are written each time because rows are recycled.
        if(item.isCheck()){
            tvName.setTextColor(ContextCompat.getColor(mContext,R.color.blue_button_nor));
            llView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
        }else{
            tvName.setTextColor(ContextCompat.getColor(mContext,R.color.content_text_color));
            llView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.color_f2f1fd));
        }
    }
}
