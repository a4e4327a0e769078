/*
 * Fills each outdoor sports video cell with its cover, title and view count, and sizes the cover
 * so that two cells share the screen width.
 */
package com.belnerel.dingdong.clients.activity.outdoor_sports.adapter

import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnerel.dingdong.clients.R
import com.belnerel.dingdong.module_common.application.BaseApplication
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResOutdoorSportsDetailsBean.ResOutdoorSportsDetailsData.VideolistBean
import com.belnerel.dingdong.module_common.utils.GlideUtils

/**
 * 户外运动视频，两列：封面、标题、播放量
 */
class OutdoorSportsDetailsAdapter : BaseQuickAdapter<VideolistBean, BaseViewHolder>(R.layout.item_class_distinnction) {

    override fun convert(helper: BaseViewHolder, item: VideolistBean?) {
        val ivImage: ImageView = helper.getView(R.id.ivImage)
        GlideUtils.loadImageWithPlaceHolder(mContext, ivImage, item?.coverurl)
        // 一行两张，宽高比 70:32
        val imageAttr = ivImage.layoutParams as LinearLayout.LayoutParams
        // Takes half of the screen width after subtracting dp_20, using integer division. For
        // example, a 1080 px screen with dp_20 resolving to 40 px gives (1080 - 40) / 2 = 520 px.
        imageAttr.width = (BaseApplication.screenWidth - mContext.resources.getDimension(R.dimen.dp_20).toInt()) / 2
        // Multiplies before dividing so the integer maths keeps precision: 32 * 520 / 70 = 237 px,
        // where 237.7 is truncated.
        imageAttr.height = 32 * imageAttr.width / 70
        // Assigning layoutParams again requests a new layout, so the changed size takes effect.
        ivImage.layoutParams = imageAttr

        helper.setText(R.id.tvName, item?.title)
            .setText(R.id.tvContent, item?.views)
    }
}
