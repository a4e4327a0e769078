/*
 * Sets up the conference-training request form, with one main speaker held as masterid and any
 * number of assistants held in seconds as userid to name. A non-null inherited record prefills
 * both the ids and their labels. Tapping either label calls pickTeacher. The first tap only asks
 * the presenter for trainers; getDataSuccess then caches them in teacherList and reopens the
 * picker named by pickMaster. submit() sends the ids with the shared form fields, and the add
 * reply ends in submitted().
 */
package com.belnerel.dingdong.module_workspace.training_delegation.activity.conference

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResTrainingDeclareRecordBean
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.TrainerListBean
import com.belnerel.dingdong.module_common.utils.AppUtil
import com.belnerel.dingdong.module_workspace.R
import com.belnerel.dingdong.module_workspace.training_delegation.activity.TrainingRequestFormActivity
import com.belnerel.dingdong.module_workspace.view.dialog.ChoiceFirstTeacherDialog
import com.belnerel.dingdong.module_workspace.view.dialog.ChoiceSecondTeacherDialog

/**
 * 大会培训申请：主讲一位、助讲若干；新建，或按被拒绝的申请预填后重新提交
 */
class CreateConferenceRequestActivity : TrainingRequestFormActivity() {
    /**
     * Userid of the main speaker. It stays empty until it is prefilled or picked, and missing()
     * tests exactly that.
     */
    private var masterid = ""
    /**
     * Assistant userid to name. LinkedHashMap keeps the order entries were put in, which is record
     * order or the dialog's list order, and userid keys drop repeats.
     */
    private val seconds = LinkedHashMap<String, String>()
    /**
     * Trainers cached for both pickers. While this list is empty, a tap fetches instead of opening
     * a dialog.
     */
    private val teacherList = ArrayList<TrainerListBean.TrainerListData.ListBean>()
    // 讲师列表到了以后要打开的选择：true 选主讲，false 选助讲
    private var pickMaster = true

    companion object {
        fun startActivity(context: Context) {
            startActivity(context, null)
        }

        fun startActivity(context: Context, record: ResTrainingDeclareRecordBean.ResTrainingDeclareRecordData.RecordBean?) {
            val intent = Intent(context, CreateConferenceRequestActivity::class.java)
            intent.putExtra("record", record)
            context.startActivity(intent)
        }
    }

    override fun setLayoutId() = R.layout.activity_create_conference_request

    override fun initViews() {
        initForm("大会培训申请")
        record?.let {
            masterid = it.master?.userid ?: ""
            // A null userid or name is stored as an empty string, so several assistants with null
            // ids merge into one entry.
            it.secondlist?.forEach { s -> seconds[s.userid ?: ""] = s.name ?: "" }
            findViewById<TextView>(R.id.tvMaster).text = it.master?.name
            // The label is built from the record's names directly, so a repeated assistant shows
            // twice here while seconds holds it once.
            findViewById<TextView>(R.id.tvSecondList).text = AppUtil.listToStr(it.secondlist?.map { s -> s.name })
        }
    }

    override fun initListeners() {
        // Calling super first keeps the listeners the parent form installs.
        super.initListeners()
        findViewById<TextView>(R.id.tvMaster).setOnClickListener { pickTeacher(true) }
        findViewById<TextView>(R.id.tvSecondList).setOnClickListener { pickTeacher(false) }
    }

    override fun missing() = if (masterid.isEmpty()) "请选择主讲" else null

    override fun submit(areaid: String, start: String, end: String, desc: String, attachids: String) {
        // Ids are comma-joined in map order. For example, entries for 7 then 9 send "7,9", and no
        // assistants send an empty string.
        mPresenter.addLargeMeetingTrainingDeclare(masterid, seconds.keys.joinToString(","), areaid, start, end, desc, attachids)
    }

    private fun pickTeacher(master: Boolean) {
        // This is stored before any fetch, so the reply in getDataSuccess reopens the picker that
        // was actually tapped.
        pickMaster = master
        if (teacherList.isEmpty()) {
            showLoadView()
            mPresenter.getTrainerList()
            return
        }
        if (!master) {
            // 助讲多选，与大型会议录入相同；已选的先勾上
            teacherList.forEach { it.isCheck = seconds.containsKey(it.userid) }
            val dialog = ChoiceSecondTeacherDialog(mContext, teacherList)
            dialog.setLsn(object : ChoiceSecondTeacherDialog.CallBack {
                override fun onItemClick(list: ArrayList<TrainerListBean.TrainerListData.ListBean>) {
                    // The whole selection is replaced. Unticking a trainer removes them, and
                    // confirming with nothing ticked clears every assistant.
                    seconds.clear()
                    list.forEach { seconds[it.userid] = it.name }
                    findViewById<TextView>(R.id.tvSecondList).text = AppUtil.listToStr(seconds.values.toList())
                }
            })
            dialog.show()
            return
        }
        val dialog = ChoiceFirstTeacherDialog(mContext, teacherList)
        dialog.setLsn(object : ChoiceFirstTeacherDialog.CallBack {
            override fun onItemClick(name: String, id: String) {
                // Only the id is kept for submit; the name only updates the label.
                masterid = id
                findViewById<TextView>(R.id.tvMaster).text = name
            }
        })
        dialog.show()
    }

    override fun getDataSuccess(obj: Any?, requestType: String?) {
        if (requestType == "getTrainerList") {
            (obj as TrainerListBean?)?.data?.list?.let {
                teacherList.clear()
                teacherList.addAll(it)
                // The guard stops an empty reply from calling pickTeacher, which would only fetch
                // again. The cache stays empty, so the next tap retries.
                if (teacherList.isNotEmpty()) pickTeacher(pickMaster)
            }
        }
        // This is a separate check rather than an else, so it is tested for every reply.
        if (requestType == "addLargeMeetingTrainingDeclare") submitted()
    }
}
