/*
 * Binds a course record to a list row: name, status, price, cover image and a details link whose
 * label depends on whether the record has an enrollment URL. The record's color string tints three
 * backgrounds: a rounded badge behind the price, a small rounded marker and a horizontal gradient
 * behind the more area. Card margins are rebuilt on every bind from the row's position, so only
 * the first card gets a top gap.
 */
package com.belnerel.dingdong.clients.activity.artistic_distinction.adapter

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.belnerel.dingdong.clients.R
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResArtisticMainPageBean.ResArtisticMainPageData.CourselistBean
import com.belnerel.dingdong.module_common.utils.DisplayUtil
import com.belnerel.dingdong.module_common.utils.GlideUtils

class ArtisticDistinctionAdapter  : BaseQuickAdapter<CourselistBean, BaseViewHolder>(R.layout.item_artistic_distinction) {

    override fun convert(helper: BaseViewHolder, item: CourselistBean?) {
        helper.setText(R.id.tvName,item?.name)
            .setText(R.id.tvStatus,item?.status)
            .setText(R.id.tvDetails,if (StringUtils.isEmpty(item?.enrollurl)) "查看详情" else "查看报名详情")
        // Registers the details text as a child click target, so its taps go to the adapter's
        // item-child click listener instead of the whole-row click.
        helper.addOnClickListener(R.id.tvDetails)

        val tvPrice: TextView = helper.getView(R.id.tvPrice)
        tvPrice.text = item?.price
        val tvPriceDrawable = DrawableCreator.Builder()
            .setCornersRadius(DisplayUtil.dp2px(mContext,100F).toFloat())
            .setSolidColor(Color.parseColor(item?.color)).build()
        tvPrice.setBackground(tvPriceDrawable)

        val ivImage: ImageView = helper.getView(R.id.ivImage)
        GlideUtils.loadImageWithPlaceHolder(mContext, ivImage, item?.coverurl)

        val viewTip: View = helper.getView(R.id.viewTip)
        val viewTipDrawable = DrawableCreator.Builder()
            .setCornersRadius(DisplayUtil.dp2px(mContext,2F).toFloat())
            .setSolidColor(Color.parseColor(item?.color)).build()
        viewTip.setBackground(viewTipDrawable)

        val llMore: LinearLayout = helper.getView(R.id.llMore)
        // "#RRGGBB" -> "#01RRGGBB": almost transparent variant of the item colour for the gradient edges
        val sb = StringBuffer(item?.color).insert(1, "01")
        val llMoreDrawable = DrawableCreator.Builder()
            .setGradientAngle(0)
            .setGradientColor(Color.parseColor(sb.toString()),Color.parseColor(item?.color),Color.parseColor(sb.toString()))
            .build()
        llMore.setBackground(llMoreDrawable)

        val cardView = helper.getView<CardView>(R.id.cardView)
        val cardViewLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        // Only position 0 gets a 12dp top margin; later cards have 0 on top and rely on the
        // previous card's 12dp bottom margin, so every gap is 12dp. Building new params on each
        // bind keeps a recycled view from carrying the first row's margins into another position.
        if (helper.layoutPosition == 0){
            cardViewLayoutParams.setMargins(DisplayUtil.dp2px(mContext,8F),DisplayUtil.dp2px(mContext,12F),DisplayUtil.dp2px(mContext,8F),DisplayUtil.dp2px(mContext,12F))
        }else{
            cardViewLayoutParams.setMargins(DisplayUtil.dp2px(mContext,8F),0,DisplayUtil.dp2px(mContext,8F),DisplayUtil.dp2px(mContext,12F))
        }
        cardView.layoutParams = cardViewLayoutParams
    }
}
