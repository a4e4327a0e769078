/*
 * Binds each trainer row in the first-choice list, joining name and phone with two spaces into one
 * label; a null item or field prints as "null".
 */
package com.belnerel.dingdong.module_workspace.my_training.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.TrainerListBean
import com.belnerel.dingdong.module_workspace.R

class ChoiceFirstTeacherAadpter
    : BaseQuickAdapter<TrainerListBean.TrainerListData.ListBean, BaseViewHolder>(R.layout.item_choice_first_teacher) {

    override fun convert(helper: BaseViewHolder?, item: TrainerListBean.TrainerListData.ListBean?) {
        helper?.setText(R.id.tvName, "${item?.name}  ${item?.phone}")
    }
}
