/*
 * Loads a training summary for one record and, from its status, shows either an editable form of
 * kindergarten principals' names and phones or a read-only list of appraisers. Intent extras fill
 * the record fields, and initDatas fetches the summary. getDataSuccess dispatches each response by
 * its request type. Status 2 triggers a second request for the kindergarten list, which fills the
 * form and masterId. The submit button checks the form, builds a JSON array of principals and
 * sends it with addAppraiser. On success it broadcasts a refresh event and closes.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity.concentrate

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ConcentrateKindergartenBean
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.TrainingSummaryBean
import com.belnerel.dingdong.module_common.mvp.bean.localbean.InputConcentrateOtherKindergartenBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_common.utils.RxBus
import com.belnerel.dingdong.module_workspace.R
import com.belnerel.dingdong.module_workspace.my_training.activity.meeting.SubmitDetailsActivity
import com.belnerel.dingdong.module_workspace.my_training.adapter.ConcentrateOtherGartenInputApater
import com.belnerel.dingdong.module_workspace.my_training.adapter.InputPeopleListAdapter
import com.belnerel.dingdong.module_workspace.my_training.presenter.InputCultivatePresenter

import kotlinx.android.synthetic.main.activity_concentrate_input.*

import org.json.JSONArray
import org.json.JSONObject

class ConcentrateInputActivity : NewBaseActivity<HaveErrorAndFinishView, InputCultivatePresenter>(), HaveErrorAndFinishView {
    /**
     * Set from the main kindergarten's id when the kindergarten list arrives, and sent as the
     * groupid of the first submitted entry. It stays empty if that response has no mainkinder.
     */
    private var masterId: String = ""
    /**
     * Holds the editable rows for the other kindergartens; its data is checked and serialized on
     * submit.
     */
    private val adapter = ConcentrateOtherGartenInputApater()
    /**
     * Shows the existing appraisers when the summary status is anything other than 2.
     */
    private val showAdapter = InputPeopleListAdapter()
    private var recordid: String = ""
    private var category: String = ""
    private var role: String = ""
    private var areaid: String = ""


    companion object {
        /**
         * 启动当前Activity
         */
        fun startActivity(context: Context,recordid:String,category:String,role:String,areaid:String?) {
            val intent = Intent(context, ConcentrateInputActivity::class.java)
            intent.putExtra("recordid", recordid)
            intent.putExtra("category", category)
            intent.putExtra("role", role)
            intent.putExtra("areaid", areaid)
            context.startActivity(intent)
        }
    }
    override fun setLayoutId(): Int {
        return R.layout.activity_concentrate_input
    }

    override fun createPresenter(): InputCultivatePresenter {
        return InputCultivatePresenter(mContext)
    }

    override fun initViews() {
        recycleView.layoutManager = LinearLayoutManager(mContext)
        adapter.bindToRecyclerView(recycleView)
        recycleView_show.layoutManager = LinearLayoutManager(mContext)
        showAdapter.bindToRecyclerView(recycleView_show)

    }

    override fun initDatas() {
        showLoadView()
        requestData()
    }

    override fun requestData() {
        // The response is handled in getDataSuccess, where the summary status decides which layout
        // is shown.
        mPresenter.getTrainingSummary(recordid,category,role)
    }

    override fun initListeners() {
        iv_back.setOnClickListener {
            finish()
        }
        llGardenDetail.setOnClickListener {
            ConcentrateKindergartenShowDetailsActivity.startActivity(mContext,recordid)
        }
        llMeetDetails.setOnClickListener {
            ConcentrateDetailsActivity.startActivity(mContext,recordid,category)
        }
        //提交按钮
        btn_input.setOnClickListener {
            // Checks run in order, and the first failure shows a toast and returns, so no request
            // is sent.
            if (StringUtils.isEmpty(et_garten_name.text.toString())) {
                ToastUtils.showShort("请先输入组织园园长姓名")
                return@setOnClickListener
            }
            if (StringUtils.isEmpty(et_garden_phone.text.toString())) {
                ToastUtils.showShort("请先输入组织园园长电话")
                return@setOnClickListener
            }
            // Each row is checked for its name and then its phone. The list scrolls to the first
            // incomplete row, so a missing phone in row 2 scrolls to index 2.
            for (i in 0 until adapter.data.size) {
                val bean = adapter.data[i]
                if (StringUtils.isEmpty(bean.name)) {
                    ToastUtils.showShort("请先输入参会园园长姓名")
                    recycleView.smoothScrollToPosition(i)
                    return@setOnClickListener
                }
                if (StringUtils.isEmpty(bean.phone)) {
                    ToastUtils.showShort("请先输入参会园园长电话")
                    recycleView.smoothScrollToPosition(i)
                    return@setOnClickListener
                }
            }
            // The organizing kindergarten is always element 0, followed by one object per adapter
            // row in display order. With two other kindergartens, the array has 3 entries.
            val jo=JSONObject()
            jo.put("name",et_garten_name.text.toString().trim())
            jo.put("phone",et_garden_phone.text.toString().trim())
            jo.put("groupid",masterId)
            val ja= JSONArray()
            ja.put(jo)
            for (bean2 in adapter.data) {
                val jo2=JSONObject()
                jo2.put("name",bean2.name)
                jo2.put("phone",bean2.phone)
                jo2.put("groupid",bean2.kindergartenid)
                ja.put(jo2)
            }
            // The loading view shown here is hidden again in finishRequest.
            showLoadView()
            mPresenter.addAppraiser(recordid, ja.toString())
        }
        showAdapter.setOnItemClickListener { _, view, position ->
            var mBean=showAdapter.data[position]
            // Only appraised entries open their details; tapping any other entry does nothing.
            if(mBean.isappraised==1){
                SubmitDetailsActivity.startActivity(mContext,mBean)
            }
        }
    }

    override fun finishRequest() {
        hidLoadView()
    }

    override fun getDataSuccess(obj: Any?, requestType: String?) {
        when (requestType) {
            "getConcentrateKindergartenList" -> {
                obj?.let {
                    var mBean = obj as ConcentrateKindergartenBean
                    mBean.data?.let {
                        // Prefills the main principal's name and phone, which stay editable. The
                        // kindergarten is asserted non-null because its id becomes masterId.
                        if (it.mainkinder != null) {
                            //填充主园园长姓名电话
                            tv_name.text = it.mainkinder!!.kindergarten?.name
                            et_garten_name.setText(it.mainkinder!!.principal.name)
                            et_garden_phone.setText(it.mainkinder!!.principal.phone)
                            masterId=it.mainkinder!!.kindergarten!!.id
                        }
                        if (it.otherkinderlist != null) {
                            // Each other kindergarten becomes a local bean holding its area,
                            // kindergarten id and name, and principal name and phone. The list
                            // replaces the adapter's data.
                            var mListBean = ArrayList<InputConcentrateOtherKindergartenBean>()
                            //填充副园园长姓名电话
                            it.otherkinderlist!!.forEach {
                                mListBean.add(InputConcentrateOtherKindergartenBean(it!!.address.areaid,it.address.areaname,it.kindergarten.id,it.kindergarten.name,it.principal.name,it.principal.phone))
                            }
                            adapter.setNewData(mListBean)
                        }
                    }
                }
            }
            "getTrainingSummary" -> {
                obj?.let {
                    var mBean=obj as TrainingSummaryBean
                    mBean.data?.let {
                        if(it.summary!=null){
                            // Status 2 switches to input mode and requests the kindergarten list
                            // that fills the form. Any other status hides the submit button and
                            // the input section and shows the appraiser list. A null summary
                            // leaves the views as they are.
                            if(it.summary!!.status==2){
                                mPresenter.getConcentrateKindergartenList(recordid)
                                btn_input.visibility=View.VISIBLE
                                llShow.visibility=View.GONE
                                ll_teacher_input.visibility=View.VISIBLE
                            }else{
                                btn_input.visibility=View.GONE
                                llShow.visibility=View.VISIBLE
                                ll_teacher_input.visibility=View.GONE
                                showAdapter.setNewData(it.summary!!.appraiserlist)
                            }
                        }
                    }
                }
            }
            "addAppraiser"->{
                // Posts "trainrecordupateui" with the value 1 so subscribers can refresh their
                // record views, then closes this screen.
                ToastUtils.showShort("提交成功")
                RxBus.get().post("trainrecordupateui",1)
                finish()
            }
        }
    }

    override fun onShowError() {
        // A failed request replaces the content with the base class's error view.
        showErrorView()

    }

    override fun initIntentData() {
        // Each extra falls back to an empty string, so later requests never receive null ids.
        recordid=intent?.getStringExtra("recordid")?:""
        category=intent?.getStringExtra("category")?:""
        role=intent?.getStringExtra("role")?:""
        areaid=intent?.getStringExtra("areaid")?:""
    }
}
