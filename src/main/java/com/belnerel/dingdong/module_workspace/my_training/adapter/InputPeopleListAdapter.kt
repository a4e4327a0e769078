/*
 * Shows appraisers with their name and phone, and styles each row by isappraised. Only the value 1
 * gives the appraised text, color_333333 and a visible icon; any other value, or a null item,
 * gives the not-appraised text, color_666666 and a hidden icon.
 */
package com.belnerel.dingdong.module_workspace.my_training.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AppraiserlistBean
import com.belnerel.dingdong.module_workspace.R

class InputPeopleListAdapter :BaseQuickAdapter<AppraiserlistBean,BaseViewHolder>(R.layout.item_input_people_list){


    override fun convert(helper: BaseViewHolder?, item: AppraiserlistBean?) {

        helper?.setText(R.id.tvName,item?.name)
            ?.setText(R.id.tvPhone,item?.phone)

        val status = helper?.getView<TextView>(R.id.tvStatus)
        val icon = helper?.getView<ImageView>(R.id.icon)

        status?.text = if(item?.isappraised == 1) "已评定" else "未评定"
        // setTextColor expects a color value, not a resource id
        status?.setTextColor(mContext.resources.getColor(if(item?.isappraised == 1) R.color.color_333333 else R.color.color_666666))
        // INVISIBLE keeps the icon's space, so the row layout stays the same either way.
        icon?.visibility = if(item?.isappraised == 1) View.VISIBLE else View.INVISIBLE




    }
}
