/*
 * Binds a gallery item to a cell showing a cover image, title and view count. The image is sized
 * at bind time from the screen width, so the cell's height follows the device width rather than
 * the layout file.
 */
package com.belnerel.dingdong.clients.activity.artistic_distinction.adapter

import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnerel.dingdong.clients.R
import com.belnerel.dingdong.module_common.application.BaseApplication
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResClassDistinctionBean.ResClassDistinctionData.ItemlistBean
import com.belnerel.dingdong.module_common.utils.GlideUtils

class ClassDistinctionAdapter : BaseQuickAdapter<ItemlistBean, BaseViewHolder>(R.layout.item_class_distinnction) {

    override fun convert(helper: BaseViewHolder, item: ItemlistBean?) {
        val ivImage: ImageView = helper.getView(R.id.ivImage)
        GlideUtils.loadImageWithPlaceHolder(mContext, ivImage, item?.coverurl)
        // Two images per row, 70:32 aspect ratio
        val imageAttr = ivImage.layoutParams as LinearLayout.LayoutParams
        // Width is half of the screen width less the dp_20 dimension, and height is derived from
        // it with integer math. Example: a 1080px screen with dp_20 at 60px gives width (1080 -
        // 60) / 2 = 510 and height 32 * 510 / 70 = 233.
        imageAttr.width = (BaseApplication.screenWidth - mContext.resources.getDimension(R.dimen.dp_20).toInt()) / 2
        imageAttr.height = 32*imageAttr.width / 70
        ivImage.layoutParams = imageAttr

        helper.setText(R.id.tvName,item?.title)
            .setText(R.id.tvContent,item?.views)
    }

}
