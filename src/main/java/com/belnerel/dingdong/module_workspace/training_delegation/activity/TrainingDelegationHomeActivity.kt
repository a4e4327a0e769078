/*
 * Shows a paged, filterable list of training declaration records and lets the user open, delete or
 * create them. The filter state lives in the activity's fields (trainer id, role, category, area,
 * status and page index) and in the start and end dates held in two TextViews. Every filter change
 * resets pageindex to 0 and calls requestData, which passes all of these values to the presenter.
 * The presenter reports back through getDataSuccess, keyed by a request-type string, and through
 * finishRequest and onShowError. An RxBus event under "training_request" also re-runs the query
 * from the first page.
 */
package com.belnerel.dingdong.module_workspace.training_delegation.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnotro.lib.utils.AsStrUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.belnerel.dingdong.module_common.application.BaseApplication
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResTrainingDeclareBean
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.TrainerListBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_common.utils.LogUtil
import com.belnerel.dingdong.module_common.utils.RxBus
import com.belnerel.dingdong.module_common.view.dialog.ChoiceTypeBottomDialog
import com.belnerel.dingdong.module_common.view.dialog.CitySelectorDialog
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog
import com.belnerel.dingdong.module_common.view.dialog.DateSelectorDialog
import com.belnerel.dingdong.module_workspace.R
import com.belnerel.dingdong.module_workspace.training_delegation.activity.base.BaseTrainingRequestDetailsActivity
import com.belnerel.dingdong.module_workspace.training_delegation.activity.base.CreateBaseTrainingRequestActivity
import com.belnerel.dingdong.module_workspace.training_delegation.activity.conference.ConferenceRequestDetailsActivity
import com.belnerel.dingdong.module_workspace.training_delegation.activity.conference.CreateConferenceRequestActivity
import com.belnerel.dingdong.module_workspace.training_delegation.adapter.TrainingDelegationAdapter
import com.belnerel.dingdong.module_workspace.training_delegation.presenter.TrainingDelegationPresenter
import com.belnerel.dingdong.module_workspace.view.dialog.ChoiceFirstTeacherDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat

/**
 * Acts as its own HaveErrorAndFinishView, so the presenter made in createPresenter calls back into
 * this instance.
 */
class TrainingDelegationHomeActivity : NewBaseActivity<HaveErrorAndFinishView, TrainingDelegationPresenter>(), HaveErrorAndFinishView {
    private var ivBack: ImageView? = null
    private var tvTitle: TextView? = null
    private var tvRight: TextView? = null
    /**
     * Zero-based page requested next. When it is 0 the response replaces the list, and any higher
     * value makes the response append to it.
     */
    var pageindex = 0
    /**
     * Adapter position of the record chosen for deletion, saved in the confirm callback and read
     * when the delete result arrives.
     */
    var checkPos = 0
    /**
     * Filled from the intent extra. The value "admin" shows the teacher filter and the history
     * button and keeps trainerid at "0".
     */
    var role = ""
    /**
     * Trainer filter sent with each query: "0" for admins until a teacher is picked, otherwise the
     * stored "userid" preference.
     */
    private var trainerid = "0"
    /**
     * Server code for the type filter: "all", "basic" or "greatmeeting", set from categoryListStr
     * positions 0, 1 and 2.
     */
    var category = "all"
    /**
     * District id from the city selector, "0" until a district with a non-empty id is chosen.
     */
    var areaid = "0"
    /**
     * Index of the chosen entry in statusListStr, sent as a string, so picking position 2 sends
     * "2". It starts at "0", the first entry.
     */
    var status = "0"


    /**
     * Created on first access, which happens in initViews when it is bound to the RecyclerView.
     */
    val listAdapter: TrainingDelegationAdapter by lazy { TrainingDelegationAdapter() }

    /**
     * Cache of trainers for the teacher dialog, filled by getTrainerList and reused on later
     * clicks.
     */
    private val teacherList = ArrayList<TrainerListBean.TrainerListData.ListBean>()

    /**
     * Entries of the create dialog. The picked position, 0 or 1, decides which create screen the
     * add button opens.
     */
    val trainingListStr = arrayListOf("基础培训", "大会")
    /**
     * Labels for the status and type filter dialogs. The picked index, not the label, decides the
     * value sent to the server.
     */
    val statusListStr = arrayListOf("全部", "待审核", "通过", "拒绝")
    val categoryListStr = arrayListOf("全部", "基础培训", "大会")


    companion object {

        // Launches the list screen, passing role as the "role" extra that initIntentData reads
        // back.
        fun startActivity(context: Context, role: String) {
            val intent = Intent(context, TrainingDelegationHomeActivity::class.java)
            intent.putExtra("role", role)
            context.startActivity(intent)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_training_delegation_home
    }

    override fun createPresenter(): TrainingDelegationPresenter {
        return TrainingDelegationPresenter(mContext)
    }

    override fun initViews() {
        ivBack = findView(R.id.include_fragment_title_root_left_btn) as ImageView
        tvTitle = findView(R.id.include_fragment_title_root_text) as TextView
        tvRight = findView(R.id.include_fragment_title_root_right_text_btn) as TextView
        // Made visible here, then hidden again below for any role other than "admin".
        tvRight?.visibility = View.VISIBLE
        tvRight?.text = "培训历史"
        tvRight?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        tvTitle?.text = "培训申请"
        ivBack?.visibility = View.VISIBLE

        findViewById<RecyclerView>(R.id.recycleView).layoutManager = LinearLayoutManager(mContext)
        listAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.recycleView))
        listAdapter.setEmptyView(R.layout.empty_view)

        findViewById<LinearLayout>(R.id.llTeacher).visibility = if (role == "admin") View.VISIBLE else View.GONE
        tvRight?.visibility = if (role == "admin") View.VISIBLE else View.GONE
        // The "userid" preference is read only for non-admin roles. Admins start with "0" until a
        // teacher is picked.
        trainerid = if (role == "admin") "0" else BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "userid")

        // default date range: the last seven days
        findViewById<TextView>(R.id.tvStartTime).text = TimeUtils.millis2String(System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000, SimpleDateFormat("yyyy-MM-dd"))
        // Both dates use yyyy-MM-dd and are later read back from these TextViews as the query
        // range.
        findViewById<TextView>(R.id.tvEndTime).text = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd"))
    }

    override fun initDatas() {
        showLoadView()
        requestData()
    }

    /**
     * Reads the date range from the TextViews and trims it, so whatever the date dialogs wrote
     * there is what gets sent. The result comes back through getDataSuccess under
     * "getTrainingDeclareList".
     */
    override fun requestData() {
        mPresenter.getTrainingDeclareList(trainerid, role, category, findViewById<TextView>(R.id.tvStartTime).text.toString().trim(), findViewById<TextView>(R.id.tvEndTime).text.toString().trim(), areaid, status, pageindex)
    }

    override fun initListeners() {
        ivBack?.setOnClickListener {
            finish()
        }

        tvRight?.setOnClickListener {
            TrainingDelegationHistoryActivity.startActivity(mContext, role)
        }

        // One listener handles three child views of each row. The position indexes
        // listAdapter.data, whose element is cast to the declare list bean.
        listAdapter.setOnItemChildClickListener { _, view, position ->
            val checkData = (listAdapter.data[position] as ResTrainingDeclareBean.ResTrainingDeclareData.ResTrainingDeclareListBean)
            when (view.id) {
                R.id.llItem -> {
                    // Only "basic" opens the basic-training detail screen. Any other category
                    // value opens the conference detail screen.
                    when (checkData.category) {
                        "basic" -> BaseTrainingRequestDetailsActivity.startActivity(mContext, checkData.recordid, role)
                        else -> ConferenceRequestDetailsActivity.startActivity(mContext, checkData.recordid, role)
                    }
                }
                R.id.tv_right -> {
                    val dialog = ConfirmDialog(mContext)
                    dialog.setMessageStr(getString(R.string.sure_to_delete))
                    dialog.setLsn(object : ConfirmDialog.onConfirmDialogListener {
                        override fun onConfirm() {
                            dialog.dismiss()
                            // The position is stored only after the user confirms, so cancelling
                            // leaves checkPos as it was.
                            checkPos = position
                            showLoadView()
                            mPresenter.deleteTrainingDeclareRecord(checkData.recordid)
                        }

                        override fun onCancel() {
                            dialog.dismiss()
                        }
                    })
                    dialog.show()
                }
                R.id.llSeeHis -> {
                    TrainingDelegationHistoryForPersonActivity.startActivity(mContext, checkData, role)
                }
            }
        }

        // Pull to refresh restarts at page 0. Load more increments pageindex first, so requestData
        // asks for the next page.
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageindex = 0
                requestData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageindex++
                requestData()
            }
        })
        findViewById<FloatingActionButton>(R.id.fbAdd).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val dialog = ChoiceTypeBottomDialog(mContext)
                dialog.setListData(trainingListStr)
                dialog.setOnChoiceTypeBottomListener(object : ChoiceTypeBottomDialog.onChoiceTypeBottomListener {
                    override fun adapterClick(pos: Int) {
                        when (pos) {
                            0 -> CreateBaseTrainingRequestActivity.startActivity(mContext)
                            1 -> CreateConferenceRequestActivity.startActivity(mContext)
                        }
                    }
                })
                dialog.show()
            }
        })

        // A non-empty chosen date replaces the start text and re-queries from page 0. An empty
        // date or a cancel changes nothing.
        findViewById<TextView>(R.id.tvStartTime).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val dialog = DateSelectorDialog(this@TrainingDelegationHomeActivity, findViewById<TextView>(R.id.tvStartTime).text.toString(), false)
                dialog.setLsn(object : DateSelectorDialog.onConfirmDialogListener {
                    override fun onConfirm(dateTime: String) {
                        if (!AsStrUtils.isEmpty(dateTime)) {
                            findViewById<TextView>(R.id.tvStartTime).text = dateTime
                            pageindex = 0
                            requestData()
                        }
                    }

                    override fun onCancel() {
                    }

                })
            }
        })
        // Same rule as the start date: only a non-empty date updates the end text and reloads page
        // 0.
        findViewById<TextView>(R.id.tvEndTime).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val dialog = DateSelectorDialog(this@TrainingDelegationHomeActivity, findViewById<TextView>(R.id.tvEndTime).text.toString(), false)
                dialog.setLsn(object : DateSelectorDialog.onConfirmDialogListener {
                    override fun onConfirm(dateTime: String) {
                        if (!AsStrUtils.isEmpty(dateTime)) {
                            findViewById<TextView>(R.id.tvEndTime).text = dateTime
                            pageindex = 0
                            requestData()
                        }
                    }

                    override fun onCancel() {
                    }

                })
            }
        })
        // The label and the district id are checked separately. A non-empty address updates the
        // text even when the id is empty, but only a non-empty id changes areaid and re-queries.
        findViewById<TextView>(R.id.tvArea).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val dialog = CitySelectorDialog(this@TrainingDelegationHomeActivity)
                dialog.setLsn(object : CitySelectorDialog.onConfirmDialogListener {
                    override fun onConfirm(addressStr: String, mCurrentDisstrictId: String) {
                        if (!StringUtils.isEmpty(addressStr)) {
                            findViewById<TextView>(R.id.tvArea).text = addressStr
                        }
                        if (!StringUtils.isEmpty(mCurrentDisstrictId)) {
                            areaid = mCurrentDisstrictId
                            pageindex = 0
                            requestData()
                        }
                    }

                    override fun onCancel() {
                    }

                })
                dialog.show()
            }

        })
        findViewById<TextView>(R.id.tvStatus).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val dialog = ChoiceTypeBottomDialog(mContext)
                dialog.setListData(statusListStr)
                dialog.setOnChoiceTypeBottomListener(object : ChoiceTypeBottomDialog.onChoiceTypeBottomListener {
                    override fun adapterClick(pos: Int) {
                        findViewById<TextView>(R.id.tvStatus).text = statusListStr[pos]
                        // The index is sent as the status, so the first entry sends "0" and the
                        // last sends "3".
                        status = pos.toString()
                        pageindex = 0
                        requestData()
                    }
                })
                dialog.show()
            }
        })
        findViewById<TextView>(R.id.tvTrainingType).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val dialog = ChoiceTypeBottomDialog(mContext)
                dialog.setListData(categoryListStr)
                dialog.setOnChoiceTypeBottomListener(object : ChoiceTypeBottomDialog.onChoiceTypeBottomListener {
                    override fun adapterClick(pos: Int) {
                        findViewById<TextView>(R.id.tvTrainingType).text = categoryListStr[pos]
                        // Positions map to server codes: 1 gives "basic", 2 gives "greatmeeting",
                        // and 0 or any other position gives "all".
                        category = when (pos) {
                            1 -> "basic"
                            2 -> "greatmeeting"
                            else -> "all"
                        }
                        pageindex = 0
                        requestData()
                    }
                })
                dialog.show()
            }
        })
        // The first click fetches trainers, and the dialog then opens from getDataSuccess. Later
        // clicks reuse the cache. If the fetch returns an empty list, the cache stays empty and
        // the next click fetches again.
        findViewById<TextView>(R.id.tvTeacher).setOnClickListener {
            if (teacherList.isEmpty()) {
                showLoadView()
                mPresenter.getTrainerList()
            } else {
                showChoiceFirstTeacher()
            }
        }
    }


    /**
     * Picking a trainer sets the label, stores that trainer's id as the filter, shows the loading
     * view and reloads page 0.
     */
    private fun showChoiceFirstTeacher() {
        val dialog = ChoiceFirstTeacherDialog(mContext, teacherList)
        dialog.setLsn(object : ChoiceFirstTeacherDialog.CallBack {
            override fun onItemClick(name: String, id: String) {
                findViewById<TextView>(R.id.tvTeacher).text = name
                showLoadView()
                pageindex = 0
                this@TrainingDelegationHomeActivity.trainerid = id
                requestData()
            }

        })
        dialog.show()
    }


    /**
     * Dispatches presenter results by requestType. Any other type, including null, is ignored.
     */
    override fun getDataSuccess(obj: Any?, requestType: String?) {
        when (requestType) {
            "DeleteTrainingDeclareRecord" -> {
                // Removes the row saved in checkPos locally instead of querying the server again.
                listAdapter.data.removeAt(checkPos)
                listAdapter.notifyDataSetChanged()
            }
            "getTrainingDeclareList" -> {
                val list = (obj as ResTrainingDeclareBean?)?.data?.list
                // Page 0 replaces the data, even with a null list. Later pages append only a
                // non-null list. For example, loading page 2 and receiving 10 items appends them
                // after the existing rows.
                if (pageindex == 0) {
                    listAdapter.setNewData(list)
                } else {
                    if (list != null)
                        listAdapter.addData(list)
                }
                // An empty or null page marks that there is no more data, so a page with 0 items
                // stops further load-more.
                findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setNoMoreData((list?.size ?: 0) == 0)
            }
            "getTrainerList" -> {
                obj?.let {
                    (it as TrainerListBean).data?.list?.apply {
                        // Runs only when the response carries a non-null list. Clearing before
                        // addAll keeps repeated fetches from stacking duplicate trainers.
                        teacherList.clear()
                        teacherList.addAll(this)
                        showChoiceFirstTeacher()
                    }
                }
            }
        }
    }


    /**
     * Runs when a request ends. It hides the loading view and stops both the refresh and the
     * load-more animations, whichever one was running.
     */
    override fun finishRequest() {
        hidLoadView()
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishRefresh()
    }

    /**
     * Replaces the content with the base class's error view.
     */
    override fun onShowError() {
        showErrorView()
    }


    override fun initRx() {
        // Any Int posted under "training_request" re-runs the current query from the first page
        // with the current filters. bindToLifecycle ends the subscription with this activity.
        RxBus.get().register("training_request", Int::class.java).observeOn(AndroidSchedulers.mainThread()).compose((mContext as RxAppCompatActivity).bindToLifecycle()).subscribe(object : io.reactivex.functions.Consumer<Int> {
            override fun accept(t: Int) {
                pageindex = 0
                requestData()
            }
        }, object : io.reactivex.functions.Consumer<Throwable> {
            override fun accept(t: Throwable) {
                // Errors on the bus stream are only logged. The list and filters stay as they
                // were.
                LogUtil.d("TrainingDelegationHomeActivity", "observable error: " + t.message)
            }
        })
    }

    override fun initIntentData() {
        // Must run before initViews, which reads role to decide the admin-only controls and the
        // initial trainerid.
        role = intent.getStringExtra("role")
    }

}
