/*
 * Binds trainer rows for the second choice: name and phone go into one label, and the checkbox
 * icon reflects each item's isCheck flag.
 */
package com.belnerel.dingdong.module_workspace.my_training.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.TrainerListBean
import com.belnerel.dingdong.module_workspace.R

class ChoiceSecondTeacherAadpter
    : BaseQuickAdapter<TrainerListBean.TrainerListData.ListBean, BaseViewHolder>(R.layout.item_choice_second_teacher) {

    override fun convert(helper: BaseViewHolder?, item: TrainerListBean.TrainerListData.ListBean?) {
        helper?.setText(R.id.tvName, "${item?.name}  ${item?.phone}")
        // A null item shows the unchecked icon, the same as isCheck being false.
        helper?.getView<ImageView>(R.id.ivCheck)?.setImageResource(
                if (item != null && item.isCheck) R.drawable.blue_checkbox_checked else R.drawable.blue_checkbox_unchecked)
    }
}
