/*
 * Binds an article record to a row with a title, read text and up to three thumbnails. The number
 * of image URLs decides how many thumbnail views are shown and loaded, and any count outside one
 * to three hides all of them. Row margins are rebuilt on each bind, so only the first row gets a
 * top margin.
 */
package com.belnerel.dingdong.clients.activity.artistic_distinction.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnerel.dingdong.clients.R
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResArtGradingTestArticleBean.ResArtGradingTestArticleData.ArticlelistBean
import com.belnerel.dingdong.module_common.utils.DisplayUtil
import com.belnerel.dingdong.module_common.utils.GlideUtils

class InformationDistinctionAdapter : BaseQuickAdapter<ArticlelistBean, BaseViewHolder>(R.layout.item_information_distinction) {

    /**
     * The item parameter is declared non-null, so its fields are read without safe calls.
     */
    override fun convert(helper: BaseViewHolder, item: ArticlelistBean) {
        val ivImage1 = helper.getView<ImageView>(R.id.ivImage1)
        val ivImage2 = helper.getView<ImageView>(R.id.ivImage2)
        val ivImage3 = helper.getView<ImageView>(R.id.ivImage3)
        // Every branch sets all three visibilities, so a recycled row never shows thumbnails left
        // from an earlier article. Example: an article with 2 URLs shows the first two views and
        // hides the third.
        when (item.images.size) {
            1 -> {
                ivImage1.visibility = (View.VISIBLE)
                ivImage2.visibility = (View.GONE)
                ivImage3.visibility = (View.GONE)
                GlideUtils.loadImageWithPlaceHolder(mContext, ivImage1, item.images[0])
            }
            2 -> {
                ivImage1.visibility = (View.VISIBLE)
                ivImage2.visibility = (View.VISIBLE)
                ivImage3.visibility = (View.GONE)
                GlideUtils.loadImageWithPlaceHolder(mContext, ivImage1, item.images[0])
                GlideUtils.loadImageWithPlaceHolder(mContext, ivImage2, item.images[1])
            }
            3 -> {
                ivImage1.visibility = (View.VISIBLE)
                ivImage2.visibility = (View.VISIBLE)
                ivImage3.visibility = (View.VISIBLE)
                GlideUtils.loadImageWithPlaceHolder(mContext, ivImage1, item.images[0])
                GlideUtils.loadImageWithPlaceHolder(mContext, ivImage2, item.images[1])
                GlideUtils.loadImageWithPlaceHolder(mContext, ivImage3, item.images[2])
            }
            else -> {
                ivImage1.visibility = (View.GONE)
                ivImage2.visibility = (View.GONE)
                ivImage3.visibility = (View.GONE)
            }
        }

        helper.setText(R.id.tvName, item.title)
                .setText(R.id.tvTime, item.read)

        val ll = helper.getView<LinearLayout>(R.id.ll)
        val llLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Only position 0 gets a 10dp top margin; other rows have 0 on top and rely on the
        // previous row's 10dp bottom margin, so rows stay 10dp apart.
        if (helper.layoutPosition == 0) {
            llLayoutParams.setMargins(DisplayUtil.dp2px(mContext, 10f), DisplayUtil.dp2px(mContext, 10f), DisplayUtil.dp2px(mContext, 10f), DisplayUtil.dp2px(mContext, 10f))
        } else {
            llLayoutParams.setMargins(DisplayUtil.dp2px(mContext, 10f), 0, DisplayUtil.dp2px(mContext, 10f), DisplayUtil.dp2px(mContext, 10f))
        }
        ll.layoutParams = llLayoutParams
    }

}
