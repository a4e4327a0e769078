/*
 * Binds one basic-training history record per row. The row shows attendee kindergartens, date and
 * name, course count and descriptive text fields. Only the course-count view reports taps to the
 * host.
 */
package com.belnerel.dingdong.module_workspace.training_delegation.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResTrainingHistoryBean
import com.belnerel.dingdong.module_common.utils.AppUtil
import com.belnerel.dingdong.module_workspace.R

/**
 * 基础培训Adapter
 */
class TrainingDelegationHistoryBaseAdapter : BaseQuickAdapter<ResTrainingHistoryBean.ResTrainingHistoryData.ResTrainingHistoryListBean, BaseViewHolder>(R.layout.item_training_delegation_history_base) {

    override fun convert(helper: BaseViewHolder, item: ResTrainingHistoryBean.ResTrainingHistoryData.ResTrainingHistoryListBean?) {
        // Kindergarten names are handed to `AppUtil.listToStr` with a CRLF separator, so each name
        // is meant for its own line in the text view.
        helper.setText(R.id.tvGardenName, AppUtil.listToStr(item?.kindergartenlist?.map { it.name }, "\r\n"))
                .setText(R.id.tvDataAndName, "${item?.traindate} ${item?.name}")
                .setText(R.id.tvSubject, "${item?.courselist?.size}门课程")
                .setText(R.id.tvContent, item?.information)
                .setText(R.id.tvExname, item?.exname)
                .setText(R.id.tvDuration, item?.trainingduration)
                .setText(R.id.tvDescription, item?.description)
                .setText(R.id.tv_title, item?.trainingtype?.typename)
        .addOnClickListener(R.id.tvSubject)
    }
}
