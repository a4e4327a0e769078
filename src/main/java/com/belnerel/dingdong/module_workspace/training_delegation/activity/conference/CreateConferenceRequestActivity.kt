package com.belnerel.dingdong.module_workspace.training_delegation.activity.conference

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResTrainingDeclareRecordBean
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.TrainerListBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_common.utils.AppUtil
import com.belnerel.dingdong.module_common.utils.RxBus
import com.belnerel.dingdong.module_common.utils.ToastUtil
import com.belnerel.dingdong.module_common.view.dialog.CitySelectorDialog
import com.belnerel.dingdong.module_common.view.dialog.DateSelectorDialog
import com.belnerel.dingdong.module_workspace.R
import com.belnerel.dingdong.module_workspace.training_delegation.activity.RequestPhotos
import com.belnerel.dingdong.module_workspace.training_delegation.presenter.TrainingDelegationPresenter
import com.belnerel.dingdong.module_workspace.view.dialog.ChoiceFirstTeacherDialog
import com.belnerel.dingdong.module_workspace.view.dialog.ChoiceSecondTeacherDialog

/**
 * 大会培训申请：主讲一位、助讲若干；新建，或按被拒绝的申请预填后重新提交
 */
class CreateConferenceRequestActivity : NewBaseActivity<HaveErrorAndFinishView, TrainingDelegationPresenter>(), HaveErrorAndFinishView {
    private var record: ResTrainingDeclareRecordBean.ResTrainingDeclareRecordData.RecordBean? = null
    private var areaid = ""
    private lateinit var photos: RequestPhotos
    private var masterid = ""
    private val seconds = LinkedHashMap<String, String>()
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

    override fun createPresenter() = TrainingDelegationPresenter(mContext)

    override fun initIntentData() {
        record = intent.getSerializableExtra("record") as ResTrainingDeclareRecordBean.ResTrainingDeclareRecordData.RecordBean?
    }

    override fun initViews() {
        setSupportActionBar(findView(R.id.toolbar) as Toolbar)
        supportActionBar?.title = "大会培训申请"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        photos = RequestPhotos(this, findViewById<RecyclerView>(R.id.rvPhotos)) { if (it) showLoadView() else hidLoadView() }
        record?.let {
            areaid = it.address?.areaid ?: ""
            masterid = it.master?.userid ?: ""
            it.secondlist?.forEach { s -> seconds[s.userid ?: ""] = s.name ?: "" }
            photos.add(it.attachlist?.mapNotNull { a -> a.attachpath } ?: emptyList())
            findViewById<TextView>(R.id.tvMaster).text = it.master?.name
            findViewById<TextView>(R.id.tvSecondList).text = AppUtil.listToStr(it.secondlist?.map { s -> s.name })
            findViewById<TextView>(R.id.tvArea).text = it.address?.areaname
            findViewById<TextView>(R.id.tvStartTime).text = it.starttime
            findViewById<TextView>(R.id.tvEndTime).text = it.endtime
            findViewById<EditText>(R.id.etDescription).setText(it.description)
        }
    }

    override fun initDatas() {
    }

    override fun initListeners() {
        findViewById<TextView>(R.id.tvMaster).setOnClickListener { pickTeacher(true) }
        findViewById<TextView>(R.id.tvSecondList).setOnClickListener { pickTeacher(false) }
        findViewById<TextView>(R.id.tvArea).setOnClickListener {
            val dialog = CitySelectorDialog(mContext)
            dialog.setLsn(object : CitySelectorDialog.onConfirmDialogListener {
                override fun onConfirm(addressStr: String, mCurrentDisstrictId: String) {
                    findViewById<TextView>(R.id.tvArea).text = addressStr
                    areaid = mCurrentDisstrictId
                }

                override fun onCancel() {
                }
            })
            dialog.show()
        }
        findViewById<TextView>(R.id.tvStartTime).setOnClickListener { pickDate(findViewById(R.id.tvStartTime)) }
        findViewById<TextView>(R.id.tvEndTime).setOnClickListener { pickDate(findViewById(R.id.tvEndTime)) }
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            val start = findViewById<TextView>(R.id.tvStartTime).text.toString()
            val end = findViewById<TextView>(R.id.tvEndTime).text.toString()
            when {
                masterid.isEmpty() -> ToastUtil.showToast(mContext, "请选择主讲")
                areaid.isEmpty() -> ToastUtil.showToast(mContext, "请选择地区")
                start.isEmpty() || end.isEmpty() -> ToastUtil.showToast(mContext, "请选择时间")
                start > end -> ToastUtil.showToast(mContext, "开始时间不能晚于结束时间")
                else -> {
                    showLoadView()
                    mPresenter.addLargeMeetingTrainingDeclare(masterid, seconds.keys.joinToString(","), areaid, start, end,
                            findViewById<EditText>(R.id.etDescription).text.toString().trim(), photos.ids())
                }
            }
        }
    }

    private fun pickTeacher(master: Boolean) {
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
                masterid = id
                findViewById<TextView>(R.id.tvMaster).text = name
            }
        })
        dialog.show()
    }

    private fun pickDate(tv: TextView) {
        DateSelectorDialog(this, tv.text.toString(), false).setLsn(object : DateSelectorDialog.onConfirmDialogListener {
            override fun onConfirm(date: String) {
                tv.text = date
            }

            override fun onCancel() {
            }
        })
    }

    override fun getDataSuccess(obj: Any?, requestType: String?) {
        if (requestType == "getTrainerList") {
            (obj as TrainerListBean?)?.data?.list?.let {
                teacherList.clear()
                teacherList.addAll(it)
                pickTeacher(pickMaster)
            }
        }
        if (requestType == "addLargeMeetingTrainingDeclare") {
            ToastUtil.showToast(mContext, "提交成功")
            RxBus.get().post("training_request", 1)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        photos.onActivityResult(requestCode, resultCode, data)
    }

    override fun finishRequest() {
        hidLoadView()
    }

    override fun onShowError() {
    }
}
