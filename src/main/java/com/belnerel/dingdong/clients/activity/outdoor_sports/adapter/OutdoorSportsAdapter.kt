/*
 * Fills each row of the outdoor sports main list from one game entry: the cover image goes through
 * GlideUtils with a placeholder, then the title and subtitle are set as text.
 */
package com.belnerel.dingdong.clients.activity.outdoor_sports.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnerel.dingdong.clients.R
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResOutdoorSportBean.ResOutdoorSportData.OutdoorGamelistBean
import com.belnerel.dingdong.module_common.utils.GlideUtils

/**
 * 户外运动主页的一行：封面、名称、简介
 */
class OutdoorSportsAdapter : BaseQuickAdapter<OutdoorGamelistBean, BaseViewHolder>(R.layout.item_outdoor_sports) {

    /**
     * The item may be null; each field then passes null on to the image loader and to the text
     * setters instead of skipping the row.
     */
    override fun convert(helper: BaseViewHolder, item: OutdoorGamelistBean?) {
        val ivImage: ImageView = helper.getView(R.id.ivImage)
        GlideUtils.loadImageWithPlaceHolder(mContext, ivImage, item?.coverurl)
        helper.setText(R.id.tvName, item?.title)
            .setText(R.id.tvContent, item?.subtitle)
    }
}
