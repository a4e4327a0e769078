/*
 * Shows a list of plain strings, one per row, by putting each string into the row's text view; the
 * rows get no listeners and no extra state.
 */
package com.belnerel.dingdong.module_workspace.my_training.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnerel.dingdong.module_workspace.R

class ConcentrateTrainingRecordAdapter :BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_concentrate_training_record){


    override fun convert(helper: BaseViewHolder?, item: String?) {


        helper?.setText(R.id.text,item)
    }

}
