/*
 * Lets a user enter a name and phone for one meeting record and submit them, or view entries
 * already made for it. initIntentData reads recordid, category, role and areaid from the intent
 * extras, and every presenter request uses them; initDatas shows the loading view and asks for the
 * training summary. Each result comes back through getDataSuccess, keyed by request name. The
 * summary sets the screen mode through showUI and fills the list, the history result opens a
 * picker that fills the two input fields, and a successful add posts an RxBus event and closes the
 * screen. The two fields can also be filled from an activity result.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity.meeting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belnerel.dingdong.module_common.Router.Provider.IMainProvider
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenAppraiserListBean
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.TrainingSummaryBean
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetKindergartenAppraiserListBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_common.utils.HtUtils
import com.belnerel.dingdong.module_common.utils.RxBus
import com.belnerel.dingdong.module_common.view.dialog.MyBottomSheetDialog
import com.belnerel.dingdong.module_common.view.dialog.OneBtnDialog
import com.belnerel.dingdong.module_common.view.scroll.MyDividerItemDecoration
import com.belnerel.dingdong.module_workspace.R
import com.belnerel.dingdong.module_workspace.my_training.adapter.InputPeopleListAdapter
import com.belnerel.dingdong.module_workspace.my_training.presenter.InputCultivatePresenter

import org.json.JSONArray
import org.json.JSONObject

/**
 * Description: 线下例会经销商录入界面
 */
class MeetingInputActivity constructor() :
    NewBaseActivity<HaveErrorAndFinishView, InputCultivatePresenter>(), HaveErrorAndFinishView {

    /**
     * Record key sent with every presenter call; it becomes an empty string when the extra is
     * absent.
     */
    private var recordid = ""
    private var category = ""
    private var role = ""
    /**
     * Comes from a nullable extra, so a missing value is stored as an empty string and sent as
     * that both as groupid and to getAppraiserList.
     */
    private var areaid = ""
    private val adpater = InputPeopleListAdapter()
    /**
     * Resolved through ARouter only when ivDirectorName is first clicked, then reused for later
     * clicks.
     */
    private val mainProvider by lazy {
        ARouter.getInstance().build("/main/mainService").navigation(mContext) as IMainProvider
    }

    companion object {
        /**
         * areaid may be null here because initIntentData turns a null extra into an empty string.
         */
        fun startActivity(context: Context, recordid: String, category: String, role: String, areaid: String?) {
            val intent = Intent(context, MeetingInputActivity::class.java)
            intent.putExtra("recordid", recordid)
            intent.putExtra("category", category)
            intent.putExtra("role", role)
            intent.putExtra("areaid", areaid)
            context.startActivity(intent)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_meeting_input
    }

    override fun createPresenter(): InputCultivatePresenter {
        return InputCultivatePresenter(mContext)
    }

    override fun initViews() {
        findViewById<RecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycleView).addItemDecoration(
            MyDividerItemDecoration(
                mContext,
                1
            )
        )
        // Attaches the adapter to the list so that later setNewData calls replace its rows.
        adpater.bindToRecyclerView(findViewById<RecyclerView>(R.id.recycleView))
    }

    /**
     * The loading view shown here is hidden again in finishRequest.
     */
    override fun initDatas() {
        showLoadView()
        requestData()
    }

    override fun requestData() {
        mPresenter.getTrainingSummary(recordid, category, role)
    }

    override fun initListeners() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.llMeetDetails).setOnClickListener {
            MeetingDetailsActivity.startActivity(mContext, recordid, category)
        }

        findViewById<ImageView>(R.id.ivDirectorName).setOnClickListener {
            mainProvider.gotoMoreVipContactActivity(mContext, false)
        }

        // Loads earlier entries for this record, area and category; the reply arrives in
        // getDataSuccess under getAppraiserList.
        findViewById<ImageView>(R.id.ivHistory).setOnClickListener {
            showLoadView()
            mPresenter.getAppraiserList(recordid, areaid, category)
        }

        findViewById<Button>(R.id.btn_input).setOnClickListener {
            val name = findViewById<EditText>(R.id.etName).text.toString()
            val phone = findViewById<EditText>(R.id.etPhone).text.toString()

            // StringUtils.isEmpty checks only for null or zero length, so a field that holds only
            // spaces passes.
            if (StringUtils.isEmpty(name)) {
                ToastUtils.showShort("经销商姓名不能为空")
                return@setOnClickListener
            }

            if (StringUtils.isEmpty(phone)) {
                ToastUtils.showShort("经销商电话不能为空")
                return@setOnClickListener
            }

            // The single entry is wrapped in a one-element array and sent as a string, e.g.
            // [{"name":"x","phone":"12","groupid":""}] when areaid was absent.
            val itemArray = JSONArray()

            val jobject = JSONObject().apply {
                put("name", name)
                put("phone", phone)
                put("groupid", areaid)
            }

            itemArray.put(jobject)

            LogUtils.eTag("hththt", itemArray.toString())

            showLoadView()
            // On success, getDataSuccess receives addAppraiser.
            mPresenter.addAppraiser(recordid, itemArray.toString())
        }

        // Only rows whose isappraised equals 1 open the detail screen; taps on any other row do
        // nothing.
        adpater.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            if (adpater.data[position].isappraised == 1) {
                SubmitDetailsActivity.startActivity(mContext, adpater.data[position])
            }
        })
    }

    override fun finishRequest() {
        hidLoadView()
    }

    override fun getDataSuccess(response: Any?, requestType: String?) {
        when (requestType) {
            "getTrainingSummary" -> {
                // A null response, or a missing data or summary, skips both the mode switch and
                // the list refresh and leaves the screen as it was.
                val info: TrainingSummaryBean? = response as TrainingSummaryBean?
                info?.data?.summary?.let {
                    showUI(status = it.status)
                    adpater.setNewData(it.appraiserlist)
                }
            }
            "addAppraiser" -> {//经销商增加参会人
                ToastUtils.showShort("提交成功")
                // Posts the tag with value 1 over RxBus for any subscriber to that tag, then
                // closes this screen.
                RxBus.get().post("trainrecordupateui", 1)
                finish()
            }
            "getAppraiserList" -> {//经销商历史记录信息
                // Stays null when the response or its data is null, and that case falls through to
                // the no-history dialog.
                var recordDatas :MutableList<GetKindergartenAppraiserListBean.ListBean> ?= null
                val listbean: ResGetKindergartenAppraiserListBean? = response as ResGetKindergartenAppraiserListBean?
                listbean?.data?.let {
                    recordDatas = it.list
                }
                val datas = arrayListOf<String>()
                if (null !=recordDatas && recordDatas!!.isNotEmpty() ){
                    recordDatas!!.forEach {
                        // Labels keep the list order, so a picker position indexes recordDatas
                        // directly; only the name is trimmed, e.g. " x " and "12" give "x-12".
                        datas.add("${it.appraisername.trim()}-${it.appraiserphone}")
                    }
                    showHistorySheet(recordDatas!!,datas)
                }else{
                    // A null list and an empty list both end here.
                    var dialog = OneBtnDialog(mContext)
                    dialog.setMessage("未找到历史记录")
                    dialog.show()
                }
            }

        }
    }

    /**
     * 显示界面状态 4只展示审核结果，其他状态可录入提交
     */
    private fun showUI(status: Int) {
        // ll_teacher_input is shown whatever the status.
        findViewById<LinearLayout>(R.id.ll_teacher_input).visibility = View.VISIBLE
        // Status 4 is read-only: the add area and the submit button are hidden and the title shows
        // the result text. Any other value, e.g. 2, shows them and uses the submit title.
        if (status != 4) {
            findViewById<LinearLayout>(
                R.id.llAdd
            ).visibility = View.VISIBLE

            findViewById<Button>(
                R.id.btn_input
            ).visibility = View.VISIBLE

            findViewById<TextView>(R.id.tv_title).setText(R.string.train_submit_assessor)
        } else {
            findViewById<LinearLayout>(
                R.id.llAdd
            ).visibility = View.GONE

            findViewById<Button>(
                R.id.btn_input
            ).visibility = View.GONE

            findViewById<TextView>(R.id.tv_title).setText(R.string.train_assessor_result)
        }
    }

    override fun onShowError() {
        showErrorView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 111 with RESULT_OK and non-null data is handled. Each field is
        // overwritten only when its extra is non-empty, so a missing phone keeps whatever was
        // typed.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK && data != null) {
            val usernmae: String? = data.getStringExtra("username")
            val phone: String? = data.getStringExtra("phone")
            if (!HtUtils.isEmpty(usernmae)) {
                findViewById<EditText>(R.id.etName).setText(usernmae)
            }
            if (!HtUtils.isEmpty(phone)) {
                findViewById<EditText>(R.id.etPhone).setText(phone)
            }
        }
    }

    override fun initIntentData() {
        recordid = intent?.getStringExtra("recordid") ?: ""
        category = intent?.getStringExtra("category") ?: ""
        role = intent?.getStringExtra("role") ?: ""
        areaid = intent?.getStringExtra("areaid") ?: ""
    }

    /**
     * strings must match recorddatas one-to-one because a tapped position indexes recorddatas;
     * picking a row fills both fields with the untrimmed stored values.
     */
    private fun showHistorySheet(recorddatas:MutableList<GetKindergartenAppraiserListBean.ListBean>,strings: ArrayList<String>) {
        val dialog = MyBottomSheetDialog(this)
        dialog.setListener(object : MyBottomSheetDialog.OnSheetItemClickListener {
            override fun onSheetItemClick(view: View, position: Int) {
                findViewById<EditText>(R.id.etName).setText(recorddatas[position].appraisername)
                findViewById<EditText>(R.id.etPhone).setText(recorddatas[position].appraiserphone)
            }

            override fun onCancelClick() {

            }
        })
        dialog.list = strings
        dialog.titlestr = "您可以选择以下人员"
        dialog.show()
    }

}
