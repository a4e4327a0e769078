/*
 * Renders a filter chip from a filter bean, and the checked flag alone decides its look. A checked
 * chip gets white text on shape_g_8baeb0_10; an unchecked or null item gets dark text on
 * shape_g_b7d5d5_10. Nothing here changes isCheck, so the row must be rebound after the flag
 * changes for the new look to appear.
 */
package com.belnerel.dingdong.clients.activity.artistic_distinction.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnerel.dingdong.clients.R
import com.belnerel.dingdong.module_common.mvp.bean.localbean.OutdoorSportFilterBean

class InformationDistinctionHeadAdapter : BaseQuickAdapter<OutdoorSportFilterBean, BaseViewHolder>(R.layout.item_information_distinction_head) {
    override fun convert(helper: BaseViewHolder, item: OutdoorSportFilterBean?) {
        val tvText: TextView = helper.getView(R.id.tvText)
        tvText.text = item?.name
        // Both branches set text color and background, so a recycled view never keeps the previous
        // chip's checked styling.
        if (item != null && item.isCheck) {
            tvText.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            tvText.setBackgroundResource(R.drawable.shape_g_8baeb0_10)
        } else {
            tvText.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
            tvText.setBackgroundResource(R.drawable.shape_g_b7d5d5_10)
        }
    }
}
