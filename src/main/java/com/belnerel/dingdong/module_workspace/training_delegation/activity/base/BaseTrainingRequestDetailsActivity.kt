/*
 * An Android screen that shows a single training request, loaded by its record id, and lets the
 * viewer resubmit, approve or reject it. The recordid and role extras written by the companion
 * startActivity are read in initIntentData. Fetches and status changes go through
 * TrainingDelegationPresenter, which answers in getDataSuccess, keyed by a request-type string.
 * The loaded record fills the text views and attachment list, and its status combined with role
 * decides which buttons show. Loading views shown before each request are hidden in finishRequest.
 */
package com.belnerel.dingdong.module_workspace.training_delegation.activity.base

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.belnerel.dingdong.module_common.Router.Provider.IMainProvider
import com.belnerel.dingdong.module_common.application.BaseApplication
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResTrainingDeclareRecordBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_common.utils.RxBus
import com.belnerel.dingdong.module_common.view.dialog.InputDialog
import com.belnerel.dingdong.module_workspace.R
import com.belnerel.dingdong.module_workspace.my_training.adapter.CreateTrainingRecordAdapter
import com.belnerel.dingdong.module_workspace.training_delegation.presenter.TrainingDelegationPresenter
import kotlinx.android.synthetic.main.activity_base_training_request_details.*

class BaseTrainingRequestDetailsActivity : NewBaseActivity<HaveErrorAndFinishView, TrainingDelegationPresenter>(), HaveErrorAndFinishView {
    // Holds the last loaded record and stays null until the first successful fetch. btnRequest
    // hands it on as is, so a tap before loading passes null.
    private var recordBean: ResTrainingDeclareRecordBean.ResTrainingDeclareRecordData.RecordBean? = null
    private var toolbar: Toolbar? = null
    // Every fetch sends this category and nothing reassigns it.
    private var category = "basic"
    internal var recordid = ""
    // Compared only against "admin" when choosing which buttons are visible.
    private var role = ""
    // Items are attachment path strings produced in getDataSuccess, not attachment objects.
    private val imageAdapter: CreateTrainingRecordAdapter by lazy { CreateTrainingRecordAdapter(R.layout.item_create_training_record_adapter) }

    //获取本地存储的 用户id
    private val userId: String by lazy {
        BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app as Context, "userid")
    }
    // Looked up through ARouter on first use and cast as nullable. If it is null, the image click
    // listener does nothing because of the safe call.
    private val  mainProvider: IMainProvider? by lazy {
        ARouter.getInstance().build("/main/mainService").navigation(mContext) as IMainProvider?
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_base_training_request_details
    }

    override fun createPresenter(): TrainingDelegationPresenter {
        return TrainingDelegationPresenter(mContext)
    }


    override fun initViews() {
        toolbar = findView(R.id.toolbar) as Toolbar
        initToolbarHelper()

        val view = findViewById<RecyclerView>(R.id.recycleView_look)
        // A horizontal list, so attachment thumbnails sit in a single row.
        view.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        imageAdapter.bindToRecyclerView(findViewById(R.id.recycleView_look))
    }


    private fun initToolbarHelper() {
        setSupportActionBar(toolbar)
        supportActionBar?.title = "查看培训申请"
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

    }

    override fun initDatas() {
        showLoadView()
        requestData()
    }

    override fun requestData() {
        mPresenter.getTrainingDeclareRecord(recordid, category)
    }

    override fun initListeners() {
        imageAdapter.setOnItemClickListener { adapter, view, position ->
            val attachpath: MutableList<String> = mutableListOf()
            attachpath.addAll(imageAdapter.data)
            mainProvider?.gotoImageListBrowseActivity(mContext, position, attachpath, "list")
        }

        btnRequest.setOnClickListener {
            CreateBaseTrainingRequestActivity.startActivity(mContext, recordBean)
            // Closes this screen after opening the edit screen.
            finish()
        }

        btnConfirm.setOnClickListener {
            showLoadView()
            // Approval sends code "2" with an empty reason. Rejection sends "3" with the typed
            // reason, the same numbers getDataSuccess handles as record statuses.
            mPresenter.processTrainingDeclareRecord(recordid, "2", "")
        }
        btnFail.setOnClickListener {
            val dialog = InputDialog(mContext)
            dialog.setInpiutHint("请填写拒绝原因")
            // Caps the rejection reason at 50 characters.
            dialog.setMaxInputNum(50)
            // Receives the typed text, starts loading, sends the rejection and dismisses the
            // dialog.
            dialog.setLsn { s ->
                showLoadView()
                mPresenter.processTrainingDeclareRecord(recordid, "3", s)
                dialog.dismiss()
            }
            dialog.show()
        }
    }


    override fun getDataSuccess(any: Any?, requestType: String?) {
        when (requestType) {
            "getTrainingDeclareRecord" -> {
                // Nullable cast and safe calls mean a missing body or record leaves the text views
                // set to null instead of throwing.
                val resTrainingDeclareRecordBean = any as ResTrainingDeclareRecordBean?
                val data = resTrainingDeclareRecordBean?.data
                val record = data?.record
                recordBean = record
                tvName.text = record?.name
                tvArea.text = record?.address?.areaname
                tvStartTime.text = record?.starttime
                tvEndTime?.text = record?.endtime
                tvDescription?.text = record?.description
                // Keeps only each attachment's path. A null attachlist passes null to setNewData.
                imageAdapter.setNewData(record?.attachlist?.map { it.attachpath })


                // For status 1, a non-admin sees only btnRequest. An admin sees confirm and fail,
                // plus btnRequest only when record.userid equals the stored userId. Any status
                // other than 1, 2 or 3 leaves visibility as the layout set it.
                when (record?.status) {
                    1 -> {
                        if (role != "admin") {
                            btnRequest.visibility = View.VISIBLE
                            btnConfirm.visibility = View.GONE
                            btnFail.visibility = View.GONE
                        } else {
                            btnConfirm.visibility = View.VISIBLE
                            btnFail.visibility = View.VISIBLE
                            btnRequest.visibility = if (record?.userid == userId) View.VISIBLE else View.GONE
                        }
                    }
                    2 -> {
                        btnRequest.visibility = View.GONE
                        btnConfirm.visibility = View.GONE
                        btnFail.visibility = View.GONE
                    }
                    3 -> {
                        tvReason.visibility = View.VISIBLE
                        // Prefixes the stored refusal reason with a fixed rejection notice.
                        tvReason.text = "您的培训申请已被拒绝," + record?.refusereason
                        btnConfirm.visibility = View.GONE
                        btnFail.visibility = View.GONE
                        if (role != "admin") {
                            btnRequest.visibility = View.VISIBLE
                        } else {
                            // An admin can resubmit a rejected request only if they created it.
                            btnRequest.visibility = if (record?.userid == userId) View.VISIBLE else View.GONE
                        }
                    }
                }
            }
            "ProcessTrainingDeclareRecord" -> {
                // Refetches so buttons and texts reflect the new status. It then posts
                // "training_request" with 1 on RxBus for any subscribers.
                requestData()
                RxBus.get().post("training_request", 1);

            }
        }
    }

    override fun finishRequest() {
        // Ends the loading view started in initDatas, by btnConfirm or by the reject dialog.
        hidLoadView()
    }

    override fun onShowError() {
        showErrorView()
    }


    override fun initIntentData() {
        // The !! throws if either extra is missing. The companion startActivity always supplies
        // both.
        recordid = intent.getStringExtra("recordid")!!
        role = intent.getStringExtra("role")!!
    }

    companion object {
        /**
         * Packs the two extras initIntentData requires and launches this activity from the given
         * context.
         */
        fun startActivity(context: Context, recordid: String, role: String) {
            val intent = Intent(context, BaseTrainingRequestDetailsActivity::class.java)
            intent.putExtra("recordid", recordid)
            intent.putExtra("role", role)
            context.startActivity(intent)
        }
    }
}
