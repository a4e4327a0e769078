/*
 * Shows one training request record in the fixed category and lets the viewer edit, approve or
 * reject it, depending on role and record status. initIntentData stores recordid and role, and
 * recordid must be set before requestData sends it to the presenter. Presenter results come back
 * through getDataSuccess, finishRequest and onShowError. A successful load fills the views and
 * picks which buttons show. A successful approve or reject loads the record again and posts a
 * refresh event on RxBus.
 */
package com.belnerel.dingdong.module_workspace.training_delegation.activity.conference

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.belnerel.dingdong.module_common.Router.Provider.IMainProvider
import com.belnerel.dingdong.module_common.application.BaseApplication
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResTrainingDeclareRecordBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_common.utils.AppUtil
import com.belnerel.dingdong.module_common.utils.RxBus
import com.belnerel.dingdong.module_common.view.dialog.InputDialog
import com.belnerel.dingdong.module_workspace.R
import com.belnerel.dingdong.module_workspace.my_training.adapter.CreateTrainingRecordAdapter
import com.belnerel.dingdong.module_workspace.training_delegation.presenter.TrainingDelegationPresenter
import kotlinx.android.synthetic.main.activity_conference_request_details.*

class ConferenceRequestDetailsActivity : NewBaseActivity<HaveErrorAndFinishView, TrainingDelegationPresenter>(), HaveErrorAndFinishView {
    // Built with mContext; its results return through the HaveErrorAndFinishView methods below.
    override fun createPresenter(): TrainingDelegationPresenter {
        return  TrainingDelegationPresenter(mContext)
    }

    private lateinit var toolbar :Toolbar
    // Read lazily from the shared preference "userid" on first access, which happens only when an
    // admin views a pending or rejected record; it is compared with the record's userid.
    private val userId by lazy { BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app,"userid") }
    // Empty until initIntentData runs; used by both the fetch and the approve or reject calls.
    var recordid:String = ""
    private var category:String = "greatmeeting"
    // "admin" is treated as the regional head; any other value, including empty, is treated as an
    // ordinary user.
    private var role :String = ""
    // Null until the first successful load; handed unchanged to the edit screen.
    private var recordBean: ResTrainingDeclareRecordBean.ResTrainingDeclareRecordData.RecordBean? = null

    override fun initViews() {
        toolbar = findView(R.id.toolbar)
        initToolbarHelper()
        // Attachment images scroll horizontally; touching imageAdapter here creates it through its
        // lazy initializer.
        recycleView_look.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false)
        imageAdapter.bindToRecyclerView(recycleView_look)
    }
    /**
     * toolbar 设置
     */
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

    override fun initIntentData() {
        // The !! throws if an extra is missing; startActivity below always puts both.
        recordid = intent.getStringExtra("recordid")!!
        role = intent.getStringExtra("role")!!
    }

    override fun requestData() {
        // The answer arrives in getDataSuccess under requestType "getTrainingDeclareRecord".
        mPresenter.getTrainingDeclareRecord(recordid,category)
    }

    private val imageAdapter  by lazy { CreateTrainingRecordAdapter(R.layout.item_create_training_record_adapter) }
    override fun initListeners() {
        imageAdapter.setOnItemClickListener { adapter, view, position ->
            val list = ArrayList<String>()
            // Copies the paths into a new list for the image browser, which opens at the tapped
            // position; if mainProvider is null, the tap does nothing.
            list.addAll(imageAdapter.data)
            mainProvider?.gotoImageListBrowseActivity(mContext,position,list,"list")
        }
        // The edit button passes recordBean, which may still be null before a load, and closes
        // this screen.
        btnRequest.setOnClickListener {
            // 修改内容
            CreateConferenceRequestActivity.startActivity(mContext,recordBean)
            finish()
        }
        btnConfirm.setOnClickListener {
            // 大区长同意发起培训
            showLoadView()
            // "2" is the approve code, matching the status 2 branch below, with an empty reason.
            mPresenter.processTrainingDeclareRecord(recordid,"2","")
        }
        btnFail.setOnClickListener {
            // 大区长拒绝发起培训
            val dialog = InputDialog(mContext)
            dialog.setInpiutHint("请填写拒绝原因")
            dialog.setMaxInputNum(50)
            dialog.setLsn(object :InputDialog.onConfirmDialogListener{
                override fun onConfirm(TradeMemo: String) {
                    showLoadView()
                    // "3" is the reject code, with the reason typed in the dialog, which is capped
                    // at 50 characters.
                    mPresenter.processTrainingDeclareRecord(recordid,"3",TradeMemo)
                    dialog.dismiss()
                }
            })
            dialog.show()
        }
    }
    // A null navigation result leaves mainProvider null, so the ?. call in the click listener is
    // skipped.
    private val mainProvider by lazy { ARouter.getInstance().build("/main/mainService").navigation(mContext) as IMainProvider? }
    override fun getDataSuccess(obj: Any?, requestType: String?) {
        // After approve or reject succeeds, the record is fetched again so the buttons match the
        // new status, and "training_request" with 1 is posted so list screens can refresh.
        when(requestType){
            "getTrainingDeclareRecord" ->{
                // Every level is nullable, so a missing bean, data or record leaves the fields
                // empty instead of throwing.
                val bean = obj as ResTrainingDeclareRecordBean?
                val data = bean?.data
                val record = data?.record
                recordBean = record

                tvMaster.text = record?.master?.name
                tvSecondList.text = AppUtil.listToStr(record?.secondlist?.map { it.name })
                tvArea.text = record?.address?.areaname
                tvStartTime.text = record?.starttime
                tvEndTime?.text = record?.endtime
                tvDescription?.text = record?.description
                imageAdapter.setNewData(record?.attachlist?.map { it.attachpath })
                // Status 1 is pending, 2 approved and 3 rejected; null or any other value leaves
                // the buttons as they were. Example: role "admin", status 1 and a record userid
                // equal to userId shows all three buttons; with another userid only approve and
                // reject show.
                when(record?.status){
                    1 -> {
                        // 待处理的情况
                        if (role != "admin"){
                            // 普通用户
                            btnRequest.visibility = View.VISIBLE
                            btnConfirm.visibility = View.GONE
                            btnFail.visibility = View.GONE
                        }else{
                            //大区长
                            btnConfirm.visibility = View.VISIBLE
                            btnFail.visibility = View.VISIBLE
                            btnRequest.visibility = if (record?.userid == userId)View.VISIBLE else View.GONE
                        }

                    }
                    2 -> {
                        // 同意的情况
                        btnRequest.visibility = View.GONE
                        btnConfirm.visibility = View.GONE
                        btnFail.visibility = View.GONE
                    }
                    3 -> {
                        // 拒绝的情况
                        tvReason.visibility = View.VISIBLE
                        // tvReason is only ever made visible here, never hidden again by this
                        // screen.
                        tvReason.text = "您的培训申请已被拒绝,${record?.refusereason}"
                        btnConfirm.visibility = View.GONE
                        btnFail.visibility = View.GONE
                        // A rejected request can be resubmitted by an ordinary user, or by an
                        // admin only when it is their own.
                        if (role != "admin"){
                            // 普通用户
                            btnRequest.visibility = View.VISIBLE
                        }else{
                            //大区长
                            btnRequest.visibility = if (record?.userid == userId)View.VISIBLE else View.GONE
                        }
                    }
                }
            }
            "ProcessTrainingDeclareRecord" ->{
                // 再次请求数据
                requestData()
                //刷新列表
                RxBus.get().post("training_request",1)
            }
        }
    }

    override fun finishRequest() {
        // Hides the loader that was shown before the fetch, approve or reject call.
        hidLoadView()
    }

    override fun onShowError() {
        showErrorView()
    }
    companion object {
        /**
         * Puts both extras that initIntentData requires.
         */
        fun startActivity(context: Context, recordid:String, role :String){
            val intent = Intent(context, ConferenceRequestDetailsActivity::class.java)
            intent.putExtra("recordid",recordid)
            intent.putExtra("role",role)
            context.startActivity(intent)
        }
    }
    // Views such as recycleView_look and the buttons come from this layout through synthetic
    // imports.
    override fun setLayoutId(): Int = R.layout.activity_conference_request_details

}
