/*
 * Lets the user fill in and submit an evaluation for one training record, or view the evaluation
 * already given. The record id, category and role arrive as intent extras; initDatas then asks the
 * presenter for the training summary. getDataSuccess uses the summary's status to show either the
 * input form or the read-only results. Each form field is picked from a dialog that writes a
 * display label into a TextView and a code into a field. Submit checks both label and code, sends
 * the codes to the presenter, and on success posts an RxBus event and shows a dialog leading to
 * the feedback screen.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.StringUtils
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AppraiserlistBean
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.TrainingSummaryBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_common.utils.HtUtils
import com.belnerel.dingdong.module_common.utils.RxBus
import com.belnerel.dingdong.module_common.utils.ToastUtil
import com.belnerel.dingdong.module_common.view.dialog.MyBottomSheetDialog
import com.belnerel.dingdong.module_common.view.dialog.OneBtnDialog
import com.belnerel.dingdong.module_workspace.R
import com.belnerel.dingdong.module_workspace.my_training.activity.concentrate.ConcentrateDetailsActivity
import com.belnerel.dingdong.module_workspace.my_training.activity.meeting.MeetingDetailsActivity
import com.belnerel.dingdong.module_workspace.my_training.presenter.InputCultivatePresenter
import com.belnerel.dingdong.module_workspace.view.dialog.TimeSelectorDialog

/**
 * 子园负责人评价
 */
class PrincipalInputActivity : NewBaseActivity<HaveErrorAndFinishView, InputCultivatePresenter>(),
    HaveErrorAndFinishView {
    private var recordid = ""
    private var category = ""
    private var role = ""
    /**
     * satisfactions and satisfactionids are parallel: a dialog position picks the label from one
     * and the code from the other, so position 0 stores "1" and position 3 stores "4". Both arrays
     * must keep the same length and order.
     */
    private val satisfactions = arrayOf("非常满意", "满意", "一般", "不满意")
    private val satisfactionids = arrayOf("1", "2", "3", "4")
    /**
     * yesorno and yesornoid are shared by the exclass and communication dialogs: position 0 maps
     * to code "1" and position 1 to code "0".
     */
    private val yesorno = arrayOf("是", "否")
    private val yesornoid = arrayOf("1", "0")
    /**
     * startHour and startMinute are set only by the start-time dialog. They gate the end-time
     * dialog and are what a chosen end time is compared against.
     */
    private var startHour: String? = null
    private var startMinute: String? = null
    /**
     * These codes stay null until the matching dialog is confirmed, and isCheck refuses to submit
     * while any of them is empty.
     */
    private var satisfactionid: String? = null
    private var exclassid: String? = null
    private var communicationid: String? = null
    private var starttime: String? = null
    private var endtime: String? = null

    companion object {
        /**
         * The extra keys written here must match the keys read back in initIntentData.
         */
        fun startActivity(context: Context, recordid: String, category: String, role: String) {
            val intent = Intent(context, PrincipalInputActivity::class.java).apply {
                putExtra("recordid", recordid)
                putExtra("category", category)
                putExtra("role", role)
            }
            context.startActivity(intent)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_principal_input
    }

    override fun initViews() {
    }

    override fun createPresenter(): InputCultivatePresenter {
        return InputCultivatePresenter(mContext)
    }

    /**
     * The loading view shown here is hidden by finishRequest once the presenter reports the
     * request has ended.
     */
    override fun initDatas() {
        showLoadView()
        requestData()
    }

    override fun requestData() {
        // This depends on initIntentData having already filled recordid, category and role;
        // otherwise empty strings are sent.
        mPresenter.getTrainingSummary(recordid, category, role)
    }

    override fun initListeners() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.llMeetDetails).setOnClickListener {
            // Only "concentrate" and "greatmeeting" open a details screen; any other category
            // leaves this row doing nothing when tapped.
            when (category) {
                "concentrate" -> {
                    ConcentrateDetailsActivity.startActivity(mContext, recordid, category)
                }
                "greatmeeting" -> {
                    MeetingDetailsActivity.startActivity(mContext, recordid, category)
                }
            }
        }
        findViewById<TextView>(R.id.tv_kinder_start_time).setOnClickListener {
            showStartTimeDialog()
        }
        findViewById<TextView>(R.id.tv_kinder_end_time).setOnClickListener {
            // An end time can only be picked after a start time, because the end-time check
            // compares against startHour and startMinute.
            if (startHour != null && startMinute != null) {
                showEndTimeDialog()
            } else {
                ToastUtil.showToast(mContext, "请先选择开始时间")
            }
        }
        findViewById<TextView>(R.id.tv_kinder_satisfaction).setOnClickListener {
            showSatisfactionDialog()
        }
        findViewById<TextView>(R.id.tv_kinder_exclass).setOnClickListener {
            showExclassDialog()
        }
        findViewById<TextView>(R.id.tv_kinder_communication).setOnClickListener {
            showCommunicationDialog()
        }
        findViewById<Button>(R.id.tv_kinder_submit).setOnClickListener {
            doSubmitAppraiseTraining()
        }
    }

    override fun onShowError() {
    }

    override fun finishRequest() {
        hidLoadView()
    }

    override fun getDataSuccess(obj: Any?, requestType: String?) {
        // requestType picks the branch. "getTrainingSummary" fills the screen, and
        // "TrainingFeedback" follows a successful submit.
        when (requestType) {
            "getTrainingSummary" -> {
                obj?.let {
                    val bean = it as TrainingSummaryBean
                    bean.data?.let { item ->
                        item.summary?.let { summary ->
                            showUI(summary.status)
                            summary.appraiserlist?.let { subarr ->
                                if (subarr.size > 0) {
                                    // Only the first appraiser entry is displayed. Each empty
                                    // value is shown as "--", so a blank start time appears as
                                    // "--" rather than an empty text.
                                    val subitem = subarr[0] as AppraiserlistBean
                                    findViewById<TextView>(R.id.submit_assessor_start_time_tv).text =
                                        if (StringUtils.isEmpty(subitem.starttime)) "--" else subitem.starttime
                                    findViewById<TextView>(R.id.submit_assessor_end_time_tv).text =
                                        if (StringUtils.isEmpty(subitem.endtime)) "--" else subitem.endtime
                                    findViewById<TextView>(R.id.submit_assessor_satisfaction_tv).text =
                                        if (StringUtils.isEmpty(subitem.satisfaction)) "--" else subitem.satisfaction
                                    findViewById<TextView>(R.id.submit_assessor_exclass_tv).text =
                                        if (StringUtils.isEmpty(subitem.isdemonstrated)) "--" else subitem.isdemonstrated
                                    findViewById<TextView>(R.id.submit_assessor_communication_tv).text =
                                        if (StringUtils.isEmpty(subitem.isinteracted)) "--" else subitem.isinteracted
                                }
                            }
                        }
                    }
                }
            }
            "TrainingFeedback" -> {
                // 发起通知
                RxBus.get().post("trainrecordupateui", 1)
                // 提交反馈成功
                showFeedBackDialog()
            }
        }
    }

    override fun initIntentData() {
        intent?.let {
            // A missing extra becomes an empty string, which is then passed to the presenter
            // as-is.
            recordid = it.getStringExtra("recordid") ?: ""
            category = it.getStringExtra("category") ?: ""
            role = it.getStringExtra("role") ?: ""
        }
    }

    private fun doSubmitAppraiseTraining() {
        val stLabel = findViewById<TextView>(R.id.tv_kinder_start_time).text.toString()
        val etLabel = findViewById<TextView>(R.id.tv_kinder_end_time).text.toString()
        val ssLabel = findViewById<TextView>(R.id.tv_kinder_satisfaction).text.toString()
        val seLabel = findViewById<TextView>(R.id.tv_kinder_exclass).text.toString()
        val scLabel = findViewById<TextView>(R.id.tv_kinder_communication).text.toString()
        // Each field passes only if both its visible label and its stored code are non-empty.
        // Fields are checked in order (start, end, satisfaction, demonstration class,
        // communication), and only the first failure is toasted.
        fun isCheck(): Boolean {
            if (HtUtils.isEmpty(stLabel) || HtUtils.isEmpty(starttime)) {
                ToastUtil.showToast(mContext, "开始时间不能为空")
                return false
            } else if (HtUtils.isEmpty(etLabel) || HtUtils.isEmpty(endtime)) {
                ToastUtil.showToast(mContext, "结束时间不能为空")
                return false
            } else if (HtUtils.isEmpty(ssLabel) || HtUtils.isEmpty(satisfactionid)) {
                ToastUtil.showToast(mContext, "满意度不能为空")
                return false
            } else if (HtUtils.isEmpty(seLabel) || HtUtils.isEmpty(exclassid)) {
                ToastUtil.showToast(mContext, "请选择是否有示范课")
                return false
            } else if (HtUtils.isEmpty(scLabel) || HtUtils.isEmpty(communicationid)) {
                ToastUtil.showToast(mContext, "请选择是否有进行会前会后沟通")
                return false
            }
            return true
        }
        // The loading view shown here is hidden through finishRequest when the feedback request
        // ends.
        if (isCheck()) {
            showLoadView()
            mPresenter.doTrainingFeedback(
                recordid,
                starttime,
                endtime,
                satisfactionid,
                exclassid,
                communicationid
            )
        }
    }

    /**
     * 根据状态改变显示ui
     * 4：已评价，显示评价结果
     * 其他：显示输入评价
     */
    private fun showUI(status: Int) {
        // Status 4 hides the input form, shows the result panel and uses the result title. Every
        // other status, including unknown values, shows the input form.
        when (status) {
            4 -> {
                findViewById<LinearLayout>(R.id.ll_garden_input).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_garden_show).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_title).setText(R.string.train_assessor_result)
            }
            else -> {
                findViewById<LinearLayout>(R.id.ll_garden_input).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_garden_show).visibility = View.GONE
                findViewById<TextView>(R.id.tv_title).setText(R.string.train_submit_assessor_result)
            }
        }
    }

    private fun showStartTimeDialog() {
        val stTimeDialog = TimeSelectorDialog(this)
        stTimeDialog.setLsn(object : TimeSelectorDialog.onConfirmDialogListener {
            override fun onConfirm(
                dateTime: String,
                time: String,
                hour: String,
                minute: String
            ) {
                // Picking a new start time clears the end label but not the endtime field. isCheck
                // still blocks submit because it also checks the empty label, so the user must
                // pick the end time again.
                findViewById<TextView>(R.id.tv_kinder_end_time).text = ""
                // hour and minute are stored as strings and later compared with Integer.parseInt
                // in the end-time dialog.
                startHour = hour
                startMinute = minute
                findViewById<TextView>(R.id.tv_kinder_start_time).text = dateTime
                starttime = time
                stTimeDialog.dissMiss()
            }

            override fun onCancel() {
            }
        })
    }

    private fun showEndTimeDialog() {
        val etTimeDialog = TimeSelectorDialog(this)
        etTimeDialog.setLsn(object : TimeSelectorDialog.onConfirmDialogListener {
            override fun onConfirm(
                dateTime: String,
                time: String,
                hour: String?,
                minute: String?
            ) {
                // Only hour and minute are compared, not the date. With a start of 09:30, an end
                // of 10:00 passes here because 10 > 9, and 09:45 passes the next branch because 45
                // > 30. An end of 09:30 or 09:10 falls through to the toast.
                if (startHour != null
                    && hour != null && Integer.parseInt(hour) > Integer.parseInt(startHour!!)
                ) {
                    // The dialog closes only when an end time is accepted. On a rejected value it
                    // stays open after the toast so the user can choose again.
                    etTimeDialog.dissMiss()
                    findViewById<TextView>(R.id.tv_kinder_end_time).text = dateTime
                    endtime = time
                } else if (startHour != null
                    && hour != null && Integer.parseInt(hour) == Integer.parseInt(startHour!!)
                    && startMinute != null
                    && minute != null && Integer.parseInt(minute) > Integer.parseInt(startMinute!!)
                ) {
                    etTimeDialog.dissMiss()
                    findViewById<TextView>(R.id.tv_kinder_end_time).text = dateTime
                    endtime = time
                } else {
                    ToastUtil.showToast(mContext, "结束时间不得小于等于开始时间")
                }
            }

            override fun onCancel() {
            }
        })
    }

    private fun showSatisfactionDialog() {
        val bottomSheetDialog = MyBottomSheetDialog(this)
        bottomSheetDialog.setListener(object : MyBottomSheetDialog.OnSheetItemClickListener {
            override fun onSheetItemClick(view: View, position: Int) {
                // The qualified this@PrincipalInputActivity sets the activity's field. The same
                // position indexes both arrays, so the shown label and the stored code always
                // match.
                this@PrincipalInputActivity.satisfactionid = satisfactionids[position]
                findViewById<TextView>(R.id.tv_kinder_satisfaction).text = satisfactions[position]
            }
            override fun onCancelClick() {
            }
        })
        bottomSheetDialog.setList(satisfactions.toMutableList())
        bottomSheetDialog.setTitlestr("是否满意本次培训")
        bottomSheetDialog.show()
    }

    private fun showExclassDialog() {
        val bottomSheetDialog = MyBottomSheetDialog(this)
        bottomSheetDialog.setListener(object : MyBottomSheetDialog.OnSheetItemClickListener {
            override fun onSheetItemClick(view: View, position: Int) {
                // Choosing "是" stores "1" and choosing "否" stores "0" as exclassid.
                this@PrincipalInputActivity.exclassid = yesornoid[position]
                findViewById<TextView>(R.id.tv_kinder_exclass).text = yesorno[position]
            }
            override fun onCancelClick() {
            }
        })
        bottomSheetDialog.setList(yesorno.toMutableList())
        bottomSheetDialog.setTitlestr("是否有示范课")
        bottomSheetDialog.show()
    }

    private fun showCommunicationDialog() {
        val bottomSheetDialog = MyBottomSheetDialog(this)
        bottomSheetDialog.setListener(object : MyBottomSheetDialog.OnSheetItemClickListener {
            override fun onSheetItemClick(view: View, position: Int) {
                // Uses the same yes/no mapping as the demonstration-class dialog, but stores the
                // code in communicationid.
                this@PrincipalInputActivity.communicationid = yesornoid[position]
                findViewById<TextView>(R.id.tv_kinder_communication).text = yesorno[position]
            }
            override fun onCancelClick() {
            }
        })
        bottomSheetDialog.setList(yesorno.toMutableList())
        bottomSheetDialog.setTitlestr("是否有进行会前会后沟通")
        bottomSheetDialog.show()
    }

    /**
     * 提交成功弹框
     */
    private fun showFeedBackDialog() {
        val dialog = OneBtnDialog(this)
        // The dialog cannot be dismissed by back or outside taps, so the only way out after a
        // successful submit is the button that opens the feedback screen.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setBtnStr("现在就去")
        dialog.setMessageStr("感谢您的支持与配合，已经评价成功。再给我们一些意见和建议吧")
        dialog.setLsn(object: OneBtnDialog.onConfirmDialogListener {
            override fun onConfirm() {
                // The recordid is carried on to AssessFeedbackActivity. finish then closes this
                // form, so going back does not return to an evaluation that was already submitted.
                AssessFeedbackActivity.startActivity(mContext, recordid)
                finish()
            }
        })
        dialog.show()
    }
}
