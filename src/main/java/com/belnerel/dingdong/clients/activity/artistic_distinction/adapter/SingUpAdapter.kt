/*
 * Fills an enrollment row with the enrolling user's name, the course name, the price and the
 * creation time. Safe calls through the nested user and course mean a missing item, user or course
 * passes null to that field's setText rather than failing.
 */
package com.belnerel.dingdong.clients.activity.artistic_distinction.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnerel.dingdong.clients.R
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResArtGradingTestCourseEnrollBean.ResArtGradingTestCourseEnrollData.EnrolllistBean

class SingUpAdapter : BaseQuickAdapter<EnrolllistBean, BaseViewHolder>(R.layout.item_sing_up) {
    override fun convert(helper: BaseViewHolder, item: EnrolllistBean?) {
        helper.setText(R.id.tvName,item?.user?.name)
            .setText(R.id.tvProject,item?.course?.name)
            .setText(R.id.tvPrice,item?.price)
            .setText(R.id.tvTime,item?.createAt)
    }

}
