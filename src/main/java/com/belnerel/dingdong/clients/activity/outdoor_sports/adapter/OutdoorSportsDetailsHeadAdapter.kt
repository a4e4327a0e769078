/*
 * Draws each category tab of the outdoor sports video screen and picks its style from the item's
 * isCheck flag.
 */
package com.belnerel.dingdong.clients.activity.outdoor_sports.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnerel.dingdong.clients.R
import com.belnerel.dingdong.module_common.mvp.bean.localbean.OutdoorSportFilterBean

/**
 * 户外运动视频的分类标签：选中的白字深底，其余深字浅底
 */
class OutdoorSportsDetailsHeadAdapter : BaseQuickAdapter<OutdoorSportFilterBean, BaseViewHolder>(R.layout.item_class_distinnction_head) {
    override fun convert(helper: BaseViewHolder, item: OutdoorSportFilterBean?) {
        val tvText: TextView = helper.getView(R.id.tvText)
        tvText.text = item?.name
        // Both branches set the text colour and the background, so a recycled view that last
        // showed a checked tab does not keep its highlight. A null item gets the unchecked style.
        if (item != null && item.isCheck) {
            tvText.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            tvText.setBackgroundResource(R.drawable.shape_g_d4656b_10)
        } else {
            tvText.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
            tvText.setBackgroundResource(R.drawable.shape_g_e9a5a2_10)
        }
    }
}
