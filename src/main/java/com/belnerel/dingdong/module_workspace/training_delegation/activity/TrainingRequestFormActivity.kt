/*
 * Shared base for the training request forms. A subclass calls initForm with its title, supplies
 * missing for its own required fields and submit to send the request, and calls submitted when the
 * presenter reports success. When the intent carries an earlier record, initForm pre-fills the
 * area, dates, description and photos from it. The submit button validates the form, shows the
 * load view and then calls submit; finishRequest hides that view again.
 */
package com.belnerel.dingdong.module_workspace.training_delegation.activity

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResTrainingDeclareRecordBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_common.utils.RxBus
import com.belnerel.dingdong.module_common.utils.ToastUtil
import com.belnerel.dingdong.module_common.view.dialog.CitySelectorDialog
import com.belnerel.dingdong.module_common.view.dialog.DateSelectorDialog
import com.belnerel.dingdong.module_workspace.R
import com.belnerel.dingdong.module_workspace.training_delegation.presenter.TrainingDelegationPresenter

/**
 * 培训申请表（基础培训、大会）的共同部分：按被拒绝的申请预填地区、时间、说明和图片；选地区、选日期；
 * 先查本表自己的项，再查地区和时间，然后 submit；提交成功后通知列表（"training_request"）并关闭
 */
abstract class TrainingRequestFormActivity : NewBaseActivity<HaveErrorAndFinishView, TrainingDelegationPresenter>(), HaveErrorAndFinishView {
    /**
     * Earlier request read from the "record" extra; null means the form starts empty.
     */
    protected var record: ResTrainingDeclareRecordBean.ResTrainingDeclareRecordData.RecordBean? = null
    /**
     * District id from the city picker or from the earlier record; while it is empty, submission
     * is refused.
     */
    private var areaid = ""
    /**
     * Set only by initForm, so initForm must run before the submit button is pressed or an
     * activity result arrives.
     */
    private lateinit var photos: RequestPhotos

    /** 本表自己的项缺了什么，没有缺则为 null */
    protected abstract fun missing(): String?

    protected abstract fun submit(areaid: String, start: String, end: String, desc: String, attachids: String)

    override fun createPresenter() = TrainingDelegationPresenter(mContext)

    override fun initIntentData() {
        record = intent.getSerializableExtra("record") as ResTrainingDeclareRecordBean.ResTrainingDeclareRecordData.RecordBean?
    }

    protected fun initForm(title: String) {
        setSupportActionBar(findView(R.id.toolbar) as Toolbar)
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The callback maps true and false onto this activity's load view while photos upload.
        photos = RequestPhotos(this, findViewById<RecyclerView>(R.id.rvPhotos)) { if (it) showLoadView() else hidLoadView() }
        record?.let {
            /**
             * A record without an address leaves areaid empty, so the user has to pick an area
             * before submitting.
             */
            areaid = it.address?.areaid ?: ""
            /**
             * Attachments with a null path are dropped; the rest go straight into the photo list
             * as already-uploaded ids.
             */
            photos.add(it.attachlist?.mapNotNull { a -> a.attachpath } ?: emptyList())
            findViewById<TextView>(R.id.tvArea).text = it.address?.areaname
            findViewById<TextView>(R.id.tvStartTime).text = it.starttime
            findViewById<TextView>(R.id.tvEndTime).text = it.endtime
            findViewById<EditText>(R.id.etDescription).setText(it.description)
        }
    }

    override fun initDatas() {
    }

    override fun initListeners() {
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
            // The subclass's own message comes first. Only when it returns null are the area, then
            // both dates, then their order checked, and the first failure found is shown.
            val error = missing() ?: when {
                areaid.isEmpty() -> "请选择地区"
                start.isEmpty() || end.isEmpty() -> "请选择时间"
                // The dates are compared as text, character by character, which follows date order
                // only while both use the same zero-padded layout.
                start > end -> "开始时间不能晚于结束时间"
                else -> null
            }
            if (error != null) {
                ToastUtil.showToast(mContext, error)
            } else {
                showLoadView()
                // Only the description is trimmed; the dates and the area id are sent as they are
                // held.
                submit(areaid, start, end, findViewById<EditText>(R.id.etDescription).text.toString().trim(), photos.ids())
            }
        }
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

    protected fun submitted() {
        ToastUtil.showToast(mContext, "提交成功")
        // Posted before finish(), so subscribers to "training_request" hear of the new request.
        RxBus.get().post("training_request", 1)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picked photos come back through this activity, so the result is passed on for
        // RequestPhotos to filter by its own request code.
        photos.onActivityResult(requestCode, resultCode, data)
    }

    override fun finishRequest() {
        hidLoadView()
    }

    override fun onShowError() {
    }
}
