/*
 * Shows a kindergarten bean read-only: the address, kindergarten name, name and phone go into
 * TextViews with no listeners, so nothing flows back into the bean.
 */
package com.belnerel.dingdong.module_workspace.my_training.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnerel.dingdong.module_common.mvp.bean.localbean.InputConcentrateOtherKindergartenBean
import com.belnerel.dingdong.module_workspace.R

class ConcentrateOtherGartenShowApater :BaseQuickAdapter<InputConcentrateOtherKindergartenBean, BaseViewHolder>(R.layout.item_concentrate_other_garten_show){



    override fun convert(helper: BaseViewHolder?, item: InputConcentrateOtherKindergartenBean?) {


        helper?.setText(R.id.tv_address,item?.address)
            ?.setText(R.id.et_garden_phone,item?.phone)



        // EditText extends TextView, so fetching these et_ views as TextView works for either
        // widget type.
        helper?.getView<TextView>(R.id.et_name)?.setText(item?.kindergartenname)

        helper?.getView<TextView>(R.id.et_garten_name)?.setText(item?.name)

        helper?.getView<TextView>(R.id.et_garden_phone)?.setText(item?.phone)

    }

}
