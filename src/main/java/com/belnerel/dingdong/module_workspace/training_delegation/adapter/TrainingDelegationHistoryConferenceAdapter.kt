/*
 * Binds one conference history record per row. It uses the same bean and shared text fields as the
 * basic-training adapter. It shows kindergarten and person counts instead of the kindergarten list
 * and course count, and it registers no click listeners.
 */
package com.belnerel.dingdong.module_workspace.training_delegation.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResTrainingHistoryBean
import com.belnerel.dingdong.module_workspace.R

/**
 * 大会Adapter
 */
class TrainingDelegationHistoryConferenceAdapter : BaseQuickAdapter<ResTrainingHistoryBean.ResTrainingHistoryData.ResTrainingHistoryListBean, BaseViewHolder>(R.layout.item_training_delegation_history_conference) {

    override fun convert(helper: BaseViewHolder, item: ResTrainingHistoryBean.ResTrainingHistoryData.ResTrainingHistoryListBean?) {
        // The date and name are joined with a single space, matching the basic-training row.
        helper.setText(R.id.tvDataAndName, "${item?.traindate} ${item?.name}")
                .setText(R.id.tvContent, item?.information)
                .setText(R.id.tvExname, item?.exname)
                .setText(R.id.tvDuration, item?.trainingduration)
                .setText(R.id.tvDescription, item?.description)
                .setText(R.id.tv_title, item?.trainingtype?.typename)
                .setText(R.id.tvNum, item?.kindergartennum)
                .setText(R.id.tvPeopleNum, item?.personnum)
    }
}
