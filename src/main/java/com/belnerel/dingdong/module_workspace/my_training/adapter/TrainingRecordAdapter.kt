/*
 * Binds one training record into a list row for a BaseQuickAdapter. It first sets the status icon,
 * the row background and whether the right-hand view shows, all from the record's status. It then
 * inflates one of several content layouts into ll_content, chosen by the record's role and
 * category. Taps on the delete view, the content area, nested kindergarten rows and the correction
 * dialog's confirm all go to the one CallBack set through setCallBack. Each passes a data index
 * found by subtracting the header count from the holder's layout position.
 */
package com.belnerel.dingdong.module_workspace.my_training.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnotro.lib.utils.AsStrUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetTrainingRecordListBean
import com.belnerel.dingdong.module_common.utils.AppUtil
import com.belnerel.dingdong.module_common.utils.GlideUtils
import com.belnerel.dingdong.module_workspace.R
import com.belnerel.dingdong.module_workspace.utils.UrlUtil
import com.belnerel.dingdong.module_workspace.view.dialog.TraingRecordDialog

/**
 * function: 培训记录列表适配器
 */
class TrainingRecordAdapter constructor(layoutResId: Int) : BaseQuickAdapter<GetTrainingRecordListBean.ListBean, BaseViewHolder>(layoutResId) {

    /**
     * Null until setCallBack is called, and every click handler below checks it and does nothing
     * while it is null.
     */
    private var callBack: CallBack? = null

    /**
     * Handlers read this field when a click happens, not when the row is bound, so rows already on
     * screen use the newest callback.
     */
    fun setCallBack(callBack: CallBack?) {
        this.callBack = callBack
    }

    /**
     * Implemented by the hosting screen. Every position it receives is the row's layout position
     * minus headerLayoutCount, so it can be used directly as an index into the adapter's data.
     */
    interface CallBack {
        /**
         * 删除事件
         *
         * @param position
         */
        fun deleteItem(position: Int)

        /**
         * 点击内容事件
         *
         * @param position
         */
        fun ClickContentItem(position: Int)

        /**
         * 提交纠错
         *
         * @param recordid
         * @param inputstr
         * @param position
         */
        fun commitRemark(recordid: String, inputstr: String?, position: Int)
    }


    /**
     * Works in two passes: the status block sets statusImg and the row chrome, then the role and
     * category branch fills ll_content and loads statusImg into whichever status ImageView that
     * branch makes visible.
     */
    override fun convert(helper: BaseViewHolder, item: GetTrainingRecordListBean.ListBean?) {
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        // Each bind appends a new layout into ll_content and nothing here clears it, so this
        // holder is kept from being reused for another record.
        helper.setIsRecyclable(false)
        // Kotlin string concatenation turns a null traindate into the text "null", while a missing
        // address only adds an empty string after the space.
        helper.setText(R.id.trainingrecord_item_date_tv, item?.traindate + " " + (item?.address?.areaname ?: ""))
        helper.getView<View>(R.id.tv_right).setOnClickListener {
            if (callBack != null) {
                // The position is worked out at click time, not bind time. With one header, a tap
                // on layout position 3 reports index 2.
                callBack!!.deleteItem(helper.layoutPosition - headerLayoutCount)
            }
        }
        helper.getView<View>(R.id.content).setOnClickListener {
            if (callBack != null) {
                callBack!!.ClickContentItem(helper.layoutPosition - headerLayoutCount)
            }
        }
        // Stays 0 when status is empty or is not one of "0" to "4", and that 0 is still passed to
        // GlideUtils below.
        var statusImg = 0
        // With an empty status, neither the background nor the right view's visibility is touched,
        // so both keep the values from the layout.
        if (!AsStrUtils.isEmpty(item?.status)) {
            when (item?.status) {
                "0", "1", "2" -> {
                    statusImg = R.mipmap.icon_trainrecord_status_waitingprocess
                    helper.getView<View>(R.id.content).setBackgroundResource(R.drawable.bluetowhite_color_shape)
                    helper.getView<View>(R.id.right).visibility = View.VISIBLE
                }
                "3" -> {
                    statusImg = R.mipmap.icon_trainrecord_status_waitingevaluation
                    helper.getView<View>(R.id.content).setBackgroundResource(R.drawable.bluetowhite_color_shape)
                    helper.getView<View>(R.id.right).visibility = View.GONE
                }
                "4" -> {
                    statusImg = R.mipmap.icon_trainrecord_status_finished
                    helper.getView<View>(R.id.content).setBackgroundResource(R.color.white)
                    helper.getView<View>(R.id.right).visibility = View.GONE
                }
                else -> helper.getView<View>(R.id.right).visibility = View.GONE
            }
        }
        //添加内容框
        val ll_content = helper.getView<LinearLayout>(R.id.ll_content)
        // With an empty role, no content layout is inflated and ll_content stays empty.
        if (!AsStrUtils.isEmpty(item?.role)) {
            if ("kinder" == item?.role) {
                // The inflated views become children of the row, so the holder's later lookups by
                // ID, such as tv_time and tv_people, find them.
                View.inflate(mContext, R.layout.training_record_list_kinder, ll_content)
                if (!AsStrUtils.isEmpty(item!!.traintime)) {
                    helper.setText(R.id.tv_time, item.traintime)
                } else {
                    helper.setText(R.id.tv_time, "--")
                }
                // Names are collected master first, then secondlist in order. A master "A" with
                // secondlist ["B", "C"] gives [A, B, C] before AppUtil.listToStr joins them.
                val peopleNameList = ArrayList<String>()
                val masterBean = item.master
                peopleNameList.add(masterBean.name)
                for (secondlistBean in item.secondlist) {
                    peopleNameList.add(secondlistBean.name)
                }
                val peopleName = AppUtil.listToStr(peopleNameList)
                if (!AsStrUtils.isEmpty(peopleName)) {
                    helper.setText(R.id.tv_people, peopleName)
                } else {
                    helper.setText(R.id.tv_people, "--")
                }
                helper.getView<View>(R.id.trainingrecord_item_status_iv2).visibility = View.GONE
                helper.getView<View>(R.id.trainingrecord_item_status_iv).visibility = View.VISIBLE
                GlideUtils.loadImageWithPlaceHolder(mContext, helper.getView<View>(R.id.trainingrecord_item_status_iv) as ImageView, statusImg)
                // For kinder rows the title comes from category, and any category outside the four
                // handled leaves the title blank.
                if (tv_title != null) {
                    var category = ""
                    when (item.category) {
                        "greatmeeting" -> category = "大会"
                        "concentrate" -> category = "集中"
                        "basic" -> category = "基础培训"
                        "popularize" -> category = "推广"
                    }
                    tv_title.text = category
                }
            } else {
                //非kinder角色时加载的数据
                helper.getView<View>(R.id.trainingrecord_item_status_iv2).visibility = View.VISIBLE
                helper.getView<View>(R.id.trainingrecord_item_status_iv).visibility = View.GONE
                GlideUtils.loadImageWithPlaceHolder(mContext, helper.getView<View>(R.id.trainingrecord_item_status_iv2) as ImageView, statusImg)
                // Given a default label here, which the greatmeeting branch then replaces with its
                // own text.
                val tv_title_share = helper.getView<TextView>(R.id.trainingrecord_item_share_tv)
                tv_title_share?.text = "分享给园长"
                // The share link shows only for status "3". Tapping it opens shareactionurl
                // through UrlUtil.handelUrl.
                if ("3" == item?.status) {
                    tv_title_share?.visibility = View.VISIBLE
                    tv_title_share?.setOnClickListener { UrlUtil.handelUrl(mContext, item!!.shareactionurl, true) }
                } else {
                    tv_title_share?.visibility = View.GONE
                }
                // A category outside the four handled inflates nothing and leaves tv_title with
                // whatever text the layout gave it.
                when (item?.category) {
                    "basic" -> {
                        if (tv_title != null) {
                            tv_title.text = "基础培训"
                        }
                        View.inflate(mContext, R.layout.training_record_list_basic, ll_content)
                        helper.setText(R.id.trainingrecord_item_time_tv, if (!AsStrUtils.isEmpty(item!!.traintime)) item.traintime else "--")
                        helper.setText(R.id.trainingrecord_item_schoolname_title_tv, mContext.getString(R.string.garden_name))
                        helper.setText(R.id.trainingrecord_item_schoolname_tv,
                                if (item.kindergartenlist != null && item.kindergartenlist.size > 0) item.kindergartenlist[0].name else "--")
                        helper.setText(R.id.trainingrecord_item_directorinfo_tv,
                                if (item.appraiserlist != null && item.appraiserlist.size > 0) item.appraiserlist[0].name + "-" + item.appraiserlist[0].phone else "--")
                    }
                    "greatmeeting" -> {
                        if (tv_title != null) {
                            tv_title.text = "大会"
                        }
                        if (tv_title_share != null) {
                            tv_title_share.text = "分享给经销商"
                        }
                        View.inflate(mContext, R.layout.training_record_list_great_meeting, ll_content)
                        helper.setText(R.id.tv_time, if (!AsStrUtils.isEmpty(item!!.traintime)) item.traintime else "--")
                        // Builds the line as typename joined to information with a hyphen, for
                        // example "T-info".
                        helper.setText(R.id.tv_content, item.trainingtype.typename + "-" + item.information)
                        helper.setText(R.id.tv_directorinfo,
                                if (item.appraiserlist != null && item.appraiserlist.size > 0) item.appraiserlist[0].name + "-" + item.appraiserlist[0].phone else "--")
                    }
                    "concentrate" -> {
                        if (tv_title != null) {
                            tv_title.text = "集中"
                        }
                        View.inflate(mContext, R.layout.training_record_list_concentrate, ll_content)
                        helper.setText(R.id.tv_time, if (!AsStrUtils.isEmpty(item!!.traintime)) item.traintime else "--")
                        val recycleView = helper.getView<RecyclerView>(R.id.recycleView)
                        // With no kindergartens, tv_garden_detail is shown in place of the nested
                        // list.
                        if (item.kindergartenlist == null || item.kindergartenlist.size == 0) {
                            helper.getView<TextView>(R.id.tv_garden_detail).visibility = View.VISIBLE
                            recycleView.visibility = View.GONE
                        } else {
                            helper.getView<TextView>(R.id.tv_garden_detail).visibility = View.GONE
                            recycleView.visibility = View.VISIBLE

                            // A new LinearLayoutManager and ConcentrateTrainingRecordAdapter are
                            // created on every bind, and each holds only the kindergarten names.
                            recycleView.layoutManager = LinearLayoutManager(mContext)
                            val adapter = ConcentrateTrainingRecordAdapter()
                            adapter.bindToRecyclerView(recycleView)
                            val kindernameList = ArrayList<String>()
                            for (bean in item.kindergartenlist) {
                                kindernameList.add(bean.name)
                            }
                            adapter.setNewData(kindernameList)
                            // A tap on any nested row reports the parent record's position through
                            // ClickContentItem and ignores the nested position.
                            adapter.setOnItemClickListener { adapter, view, position ->
                                if (callBack != null) {
                                    callBack!!.ClickContentItem(helper.layoutPosition - headerLayoutCount)
                                }
                            }
                        }
                    }
                    "popularize" -> {
                        if (tv_title != null) {
                            tv_title.text = "推广"
                        }
                        // Uses the same layout and the same fields as the basic branch, so only
                        // the title text differs.
                        View.inflate(mContext, R.layout.training_record_list_basic, ll_content)
                        helper.setText(R.id.trainingrecord_item_time_tv, if (!AsStrUtils.isEmpty(item!!.traintime)) item.traintime else "--")
                        helper.setText(R.id.trainingrecord_item_schoolname_title_tv, mContext.getString(R.string.garden_name))
                        helper.setText(R.id.trainingrecord_item_schoolname_tv,
                                if (item.kindergartenlist != null && item.kindergartenlist.size > 0) item.kindergartenlist[0].name else "--")
                        helper.setText(R.id.trainingrecord_item_directorinfo_tv,
                                if (item.appraiserlist != null && item.appraiserlist.size > 0) item.appraiserlist[0].name + "-" + item.appraiserlist[0].phone else "--")
                    }
                }
                //纠错信息
                if ("4" == item?.status) {
                    helper.setText(R.id.tv_renark_content, item?.correctinfo)
                    // Reads the text back from the view and trims it, so whitespace-only
                    // correctinfo becomes "" and ll_renark is hidden.
                    val correctInfo = (helper.getView<View>(R.id.tv_renark_content) as TextView).text.toString().trim()
                    helper.getView<View>(R.id.ll_renark).visibility = if (AsStrUtils.isEmpty(correctInfo)) View.GONE else View.VISIBLE
                    helper.getView<View>(R.id.tv_remark).visibility = View.VISIBLE
                    helper.getView<View>(R.id.tv_remark).setOnClickListener {
                        // A new dialog is built on each tap and filled with the trimmed correction
                        // text captured at bind time.
                        val dialog = TraingRecordDialog(mContext)
                        dialog.setMessageStr("纠错说明")
                        dialog.setContent(correctInfo)
                        dialog.setLsn(object : TraingRecordDialog.onConfirmDialogListener {
                            override fun onConfirm(inputstr: String) {
                                if (callBack != null) {
                                    // Passes the record's recordid and the text typed into the
                                    // dialog. The position is read when the user confirms, not
                                    // when the row was bound.
                                    callBack!!.commitRemark(item!!.recordid, inputstr, helper.layoutPosition - headerLayoutCount)
                                }
                            }

                            // Cancelling only closes the dialog and sends nothing to the callback.
                            override fun onCancel() {}
                        })
                        dialog.show()
                    }
                } else {
                    helper.getView<View>(R.id.tv_remark).visibility = View.GONE
                    helper.getView<View>(R.id.ll_renark).visibility = View.GONE
                }
            }
        }
    }
}
