/*
 * Shows a read-only summary of one submitted entry, which arrives as a Serializable
 * AppraiserlistBean extra. initIntentData reads the extra back, and initViews copies six of its
 * fields into text views. initIntentData must therefore run before initViews; if there is no
 * extra, data stays null and the views keep their layout text. A presenter is created, but
 * initDatas makes no request, so the data callbacks have no work to do.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity.meeting

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.AppraiserlistBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_workspace.R
import com.belnerel.dingdong.module_workspace.my_training.presenter.InputCultivatePresenter

import java.io.Serializable

/**
 * Description: 提交信息详情，已审核
 */
class SubmitDetailsActivity : NewBaseActivity<HaveErrorAndFinishView,
        InputCultivatePresenter>(), HaveErrorAndFinishView {
    private var data : AppraiserlistBean ?= null

    companion object {
        fun startActivity(context: Context, data : AppraiserlistBean) {
            val intent = Intent(context, SubmitDetailsActivity::class.java)
            // The cast throws ClassCastException unless AppraiserlistBean implements Serializable.
            intent.putExtra("data", data as Serializable)
            context.startActivity(intent)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_submit_details
    }

    override fun createPresenter(): InputCultivatePresenter {
        return InputCultivatePresenter(mContext)
    }

    override fun initViews() {
        // Needs initIntentData to have set data; while it is null, nothing is filled.
        data?.let {
            findViewById<TextView>(R.id.tvStartTime).text = it.starttime
            findViewById<TextView>(R.id.tvEndTime).text = it.endtime
            findViewById<TextView>(R.id.tvSatisfaction).text = it.satisfaction
            findViewById<TextView>(R.id.tvExclass).text = it.isdemonstrated
            findViewById<TextView>(R.id.tvCommunication).text = it.isinteracted
            findViewById<TextView>(R.id.tvRemarkContent).text = it.correctinfo
        }
    }

    override fun initDatas() {
    }

    override fun initListeners() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun finishRequest() {
    }

    override fun getDataSuccess(response: Any?, actionName: String?) {
    }

    override fun onShowError() {
    }

    override fun initIntentData() {
        // A missing extra yields null, which leaves initViews with nothing to show.
        data = intent?.getSerializableExtra("data") as AppraiserlistBean?
    }
}
