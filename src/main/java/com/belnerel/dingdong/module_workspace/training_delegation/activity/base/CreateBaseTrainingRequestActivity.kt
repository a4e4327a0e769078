/*
 * Sets up the base-training request form. initForm from the parent screen builds the shared fields
 * under this title, and a non-null inherited record prefills the training name. missing() returns
 * a prompt while the trimmed name is blank and null otherwise. submit() sends that name plus the
 * shared field values to the presenter, and the matching success reply calls submitted().
 */
package com.belnerel.dingdong.module_workspace.training_delegation.activity.base

import android.content.Context
import android.content.Intent
import android.widget.EditText
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResTrainingDeclareRecordBean
import com.belnerel.dingdong.module_workspace.R
import com.belnerel.dingdong.module_workspace.training_delegation.activity.TrainingRequestFormActivity

/**
 * 基础培训申请：新建，或按被拒绝的申请预填后重新提交
 */
class CreateBaseTrainingRequestActivity : TrainingRequestFormActivity() {

    companion object {
        /**
         * A null record opens the form empty, with nothing prefilled.
         */
        fun startActivity(context: Context) {
            startActivity(context, null)
        }

        fun startActivity(context: Context, record: ResTrainingDeclareRecordBean.ResTrainingDeclareRecordData.RecordBean?) {
            val intent = Intent(context, CreateBaseTrainingRequestActivity::class.java)
            intent.putExtra("record", record)
            context.startActivity(intent)
        }
    }

    override fun setLayoutId() = R.layout.activity_create_base_training_request

    override fun initViews() {
        initForm("基础培训申请")
        record?.let { findViewById<EditText>(R.id.etName).setText(it.name) }
    }

    private fun name() = findViewById<EditText>(R.id.etName).text.toString().trim()

    override fun missing() = if (name().isEmpty()) "请输入培训名称" else null

    override fun submit(areaid: String, start: String, end: String, desc: String, attachids: String) {
        mPresenter.AddBasicTrainingDeclare(name(), areaid, start, end, desc, attachids)
    }

    override fun getDataSuccess(obj: Any?, requestType: String?) {
        // Replies for any other request type fall through and are ignored.
        if (requestType == "AddBasicTrainingDeclare") submitted()
    }
}
