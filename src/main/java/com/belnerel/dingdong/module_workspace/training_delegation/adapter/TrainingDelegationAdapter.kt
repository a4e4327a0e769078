/*
 * Renders one training-delegation record per row in a quick-adapter list. Each row gets a type
 * label, date plus area, name, start and end times, and a status icon. Visibility rules for the
 * history link and the right-hand action area depend on the record's status and on whether the
 * current user submitted it. Taps on three child views are passed to the host's child-click
 * listener.
 */
package com.belnerel.dingdong.module_workspace.training_delegation.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnerel.dingdong.module_common.application.BaseApplication
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResTrainingDeclareBean
import com.belnerel.dingdong.module_workspace.R

class TrainingDelegationAdapter : BaseQuickAdapter<ResTrainingDeclareBean.ResTrainingDeclareData.ResTrainingDeclareListBean, BaseViewHolder>(R.layout.item_training_delegation) {

    /**
     * Read once from the "userid" preference by an immediately invoked lambda when the adapter is
     * built, so a later change to the stored id is not seen by this instance.
     */
    private val myUserId :String? ={
        val s = BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "userid")
        s;
    }()

    override fun convert(helper: BaseViewHolder, item: ResTrainingDeclareBean.ResTrainingDeclareData.ResTrainingDeclareListBean?) {
        // Only category "basic" gets the basic-training label; any other value, null included, is
        // labelled as a conference.
        helper.getView<TextView>(R.id.tv_title).text =
                if (item?.category == "basic") "基础培训"
                else "大会"
        // A creation time longer than 10 characters is cut to its first 10; for example, a
        // 19-character timestamp keeps only 10. The area name follows with no separator, and a
        // null address adds nothing.
        helper.setText(R.id.tvTitleData,(if ((item?.createtime?.length?:0)>10)item?.createtime?.substring(0,10) else item?.createtime ) + (item?.address?.areaname ?: ""))
                .setText(R.id.tvName,item?.name)
                .setText(R.id.tvStartTime,item?.starttime)
                .setText(R.id.tvEndTime,item?.endtime)


        // Status "1" and any unknown or null status share the waiting icon; "2" shows the
        // succeeded icon and "3" the refused one.
        val resId = when (item?.status) {
            "1" -> R.mipmap.icon_trainrecord_status_waitingprocess
            "2" -> R.drawable.icon_vip_auth_record_succeed
            "3" -> R.drawable.icon_vip_auth_record_refused
            else -> R.mipmap.icon_trainrecord_status_waitingprocess

        }

        helper.getView<ImageView>(R.id.ivIcon).setImageResource(resId)

        // `item.viewhistory` needs no safe call here because `item?.status == "2"` can only be
        // true when item is non-null.
        helper.getView<LinearLayout>(R.id.llSeeHis).visibility = if (item?.status == "2" && item.viewhistory==1) View.VISIBLE else View.GONE

        helper.addOnClickListener(R.id.llSeeHis)
                .addOnClickListener(R.id.tv_right)
                .addOnClickListener(R.id.llItem)

        // The right-hand area is hidden for succeeded records and for records whose userid differs
        // from the stored id.
        helper.getView<LinearLayout>(R.id.right).visibility = if (item?.status == "2" || myUserId != item?.userid) View.GONE else View.VISIBLE

    }
}
