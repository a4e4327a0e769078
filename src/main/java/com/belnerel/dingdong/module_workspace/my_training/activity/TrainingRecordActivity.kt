/*
 * Shows one month of training records as a paged, pull-to-refresh list, and lets users without the
 * "kinder" role filter it by category. The request filters are held in fields: role (from the
 * launching intent), date (year-month), the selected tab and the page. Every request goes through
 * requestData to TrainingRecordPresenter. Replies come back through getDataSuccess, where the
 * requestType string picks the branch, and finishRequest stops the refresh spinners. Delete and
 * remark edits save the target row position in a field before calling the presenter, because the
 * success callback reads that field later. Tapping a row opens a different screen chosen by the
 * record's category, status and role.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnotro.lib.utils.AsStrUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ht.nethospital.module_common.extension.setOnClick
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetTrainingRecordListBean
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetTrainingRecordListBean.ListBean
import com.belnerel.dingdong.module_common.mvp.presenter.PresenterImpl.TrainingRecordPresenter
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveFinishView
import com.belnerel.dingdong.module_common.utils.DateUtil
import com.belnerel.dingdong.module_common.utils.DisplayUtil
import com.belnerel.dingdong.module_common.utils.LogUtil
import com.belnerel.dingdong.module_common.utils.RxBus
import com.belnerel.dingdong.module_common.view.dialog.ChoiceTypeBottomDialog
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog
import com.belnerel.dingdong.module_common.view.dialog.DateSelectorDialog
import com.belnerel.dingdong.module_workspace.R
import com.belnerel.dingdong.module_workspace.my_training.activity.base.CreateKindergartenActvity
import com.belnerel.dingdong.module_workspace.my_training.activity.base.CreateTrainingRecordActivity
import com.belnerel.dingdong.module_workspace.my_training.activity.base.SubmitAssessorActivity
import com.belnerel.dingdong.module_workspace.my_training.activity.concentrate.ConcentrateInputActivity
import com.belnerel.dingdong.module_workspace.my_training.activity.concentrate.ConcentrateKindergartenListActivity
import com.belnerel.dingdong.module_workspace.my_training.activity.concentrate.ConcentrateRequestActivity
import com.belnerel.dingdong.module_workspace.my_training.activity.meeting.MeetingActivity
import com.belnerel.dingdong.module_workspace.my_training.activity.meeting.MeetingInputActivity
import com.belnerel.dingdong.module_workspace.my_training.activity.popularize.PopCreateKindergartenActvity
import com.belnerel.dingdong.module_workspace.my_training.activity.popularize.PopTrainingRecordActivity
import com.belnerel.dingdong.module_workspace.my_training.adapter.TrainingRecordAdapter
import com.belnerel.dingdong.module_workspace.utils.UrlUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 培训记录
 **/
class TrainingRecordActivity : NewBaseActivity<HaveFinishView, TrainingRecordPresenter>(), HaveFinishView {

    /**
     * Read from the "role" extra in initIntentData and sent with every list request. If it is
     * empty or equals "kinder", the header menu and the category tabs are never built.
     */
    private var role: String? = null //画面进来的角色
    /**
     * Row index saved by showDelDialog before the delete request; getDataSuccess removes that
     * index from adapter.data when "delTrainingRecord" succeeds.
     */
    private var currDelPos = 0
    /**
     * Header container for the server-driven menu; it stays null when no header is inflated, and
     * the safe calls in updateMenu then do nothing.
     */
    private var trainingrecordTopMenuRootLl: LinearLayout? = null

    private var rlAll: RelativeLayout? = null
    private var rlJichu: RelativeLayout? = null
    private var rlJizhong: RelativeLayout? = null
    private var rlTuiguang: RelativeLayout? = null
    private var rlDahui: RelativeLayout? = null
    private var tvAll: TextView? = null
    private var tvJichu: TextView? = null
    private var tvJizhong: TextView? = null
    private var tvTuiguang: TextView? = null
    private var tvDahui: TextView? = null
    private var viewAll: View? = null
    private var viewJichu: View? = null
    private var viewJizhong: View? = null
    private var viewTuiguang: View? = null
    private var viewDahui: View? = null

    /**
     * Both header views are attached to this adapter, so the menu and the tab bar scroll with the
     * records.
     */
    private var adapter = TrainingRecordAdapter(R.layout.training_record_list_item2)

    /**
     * Zero-based page sent to the presenter. Zero means the reply replaces the list; any higher
     * page appends to it.
     */
    private var pageNumber = 0
    /**
     * Index into tabStrList, so it must stay in 0..4: 0 all, 1 basic, 2 concentrate, 3 popularize,
     * 4 greatmeeting.
     */
    private var tabCheckNum = 0//0=全部  1=基础培训
    /**
     * Becomes true after the header menu is first built with items; updateMenu then ignores every
     * later menulist.
     */
    private var isShowHeanMenu = false

    /**
     * Category keys sent to the server. Their order must match the tab indexes used by the click
     * handlers and tabChange.
     */
    private val tabStrList = ArrayList<String>()

    override fun setLayoutId(): Int = R.layout.trainingrecord_layout

    override fun initIntentData() {
        if (intent != null) {
            role = intent.getStringExtra("role")//角色
        }
    }

    /**
     * Month filter in the year-month form returned by DateUtil.getCurrentYearMonth; showDateDialog
     * replaces it.
     */
    private var date: String? = null
    /**
     * Title text for the selected month; onRefresh copies it into the toolbar title, so the title
     * only changes after a refresh.
     */
    private var name: String? = null
    override fun initRx() {
        // Any event posted on "trainrecordupateui" reloads the first page, so records changed on
        // other screens appear here.
        val observable = RxBus.get().register("trainrecordupateui", Int::class.java).observeOn(
            AndroidSchedulers.mainThread())
        // bindToLifecycle (RxLifecycle) ends the subscription with the activity's lifecycle. The
        // cast means mContext must be an RxAppCompatActivity at this point.
        observable.compose((mContext as RxAppCompatActivity).bindToLifecycle()).subscribe({
            pageNumber = 0
            requestData()
        }, { throwable -> LogUtil.d("TrainingRecordActivity", "observable error: " + throwable.message) })
    }

    override fun initViews() {
        tabStrList.add("all")
        tabStrList.add("basic")
        tabStrList.add("concentrate")
        tabStrList.add("popularize")
        tabStrList.add("greatmeeting")

        // Labels for the create-record chooser. Their order (basic, meeting, popularize,
        // concentrate) matches the position handling in showChoiceNewTraingRecord.
        trainingListStr.add("基础培训")
        trainingListStr.add("大会")
        trainingListStr.add("推广")
        trainingListStr.add("集中")

        //新版的toolbar
        initToolbarHelper()
        // The layout manager must be set before binding, so the adapter attaches to a list that
        // can already lay out rows.
        val recycleView: RecyclerView = findViewById(R.id.recycleView)
        recycleView.layoutManager = LinearLayoutManager(mContext)
        adapter.bindToRecyclerView(findViewById(R.id.recycleView))

        //不是园长权限
        if (AsStrUtils.isEmpty(role).not() && !role.equals("kinder")) {
            //老版的menu
            val headView: View = LayoutInflater.from(mContext).inflate(R.layout.training_record_head, null)
            // First header: the container that updateMenu later fills with icons from the server.
            adapter.addHeaderView(headView)
            trainingrecordTopMenuRootLl = headView.findViewById<View>(R.id.trainingrecord_top_menu_root_ll) as LinearLayout

            //培训类型筛选条的配置
            val tabLayout = LayoutInflater.from(mContext).inflate(R.layout.training_record_head_tab, null) as LinearLayout
            // Second header: the five category tabs. Their views are looked up only here, so for
            // other roles they stay null and their click setup and highlighting are skipped.
            adapter.addHeaderView(tabLayout)
            rlAll = tabLayout.findViewById(R.id.rlAll)
            rlJichu = tabLayout.findViewById(R.id.rlJichu)
            rlJizhong = tabLayout.findViewById(R.id.rlJizhong)
            rlTuiguang = tabLayout.findViewById(R.id.rlTuiguang)
            rlDahui = tabLayout.findViewById(R.id.rlDahui)
            tvAll = tabLayout.findViewById(R.id.tvAll)
            tvJichu = tabLayout.findViewById(R.id.tvJichu)
            tvJizhong = tabLayout.findViewById(R.id.tvJizhong)
            tvTuiguang = tabLayout.findViewById(R.id.tvTuiguang)
            tvDahui = tabLayout.findViewById(R.id.tvDahui)
            viewAll = tabLayout.findViewById(R.id.viewAll)
            viewJichu = tabLayout.findViewById(R.id.viewJichu)
            viewJizhong = tabLayout.findViewById(R.id.viewJizhong)
            viewTuiguang = tabLayout.findViewById(R.id.viewTuiguang)
            viewDahui = tabLayout.findViewById(R.id.viewDahui)
        }
        // Start on the current month. The toolbar title was already set to the same month name in
        // initToolbarHelper.
        date = DateUtil.getCurrentYearMonth()
        name = DateUtil.getCurrentYearMonthName()
    }

    override fun initDatas() {
        // The automatic refresh calls onRefresh, which resets the page to zero and sends the first
        // request.
        findViewById<SmartRefreshLayout>(R.id.trainingrecord_smartrefreshlayout).autoRefresh()
    }

    override fun requestData() {
        // The category key comes from tabStrList by tab index. For example, tabCheckNum 3 sends
        // "popularize" together with the current role, month and page.
        mPresenter.doGetTrainingRecordList(role, date, tabStrList[tabCheckNum], pageNumber)
    }

    override fun initListeners() {
        // One listener for both gestures. Load-more asks for the next page, and refresh starts
        // again from page zero.
        findViewById<SmartRefreshLayout>(R.id.trainingrecord_smartrefreshlayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNumber++
                requestData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNumber = 0

                // The title is updated here and not when a date is picked, because the date dialog
                // only calls autoRefresh, which lands in this method.
                val tvTitle: TextView = findViewById(R.id.community_post_publish_toolbar_title_tv)
                tvTitle.text = name
                requestData()
            }
        })
        adapter.setCallBack(object : TrainingRecordAdapter.CallBack {
            //修改点评的输入结果
            override fun commitRemark(recordid: String, inputstr: String?, position: Int) {
                // pos and input are saved before the request so getDataSuccess can write the new
                // remark into the right row when "correctTrainingRecord" succeeds.
                pos = position
                input = inputstr
                showLoadView()
                mPresenter.correctTrainingRecord(recordid, inputstr)
            }

            //删除培训记录
            override fun deleteItem(position: Int) {
                showDelDialog(position)
            }

            //跳转培训详细
            override fun ClickContentItem(position: Int) {
                // Returns quietly if the position has no ListBean or if the record has no status;
                // otherwise the category decides where to go.
                val item = adapter.getItem(position) as ListBean? ?: return
                val status = item.status
                if (AsStrUtils.isEmpty(status)) {
                    return
                }
                // In each branch, the first status that matches opens its screen and returns. Any
                // other status falls through to the role-based or reviewer step below it.
                when (item.category) {
                    //基础培训
                    "basic" -> {
                        //状态为1时，跳转到我的园所
                        if (status.equals("1")) {
                            CreateKindergartenActvity.startActivity(mContext, item.recordid)
                            return
                        }

                        //状态为2时，if 是 培训师账号, 跳转填写竞品信息页面
                        if (status.equals("2") && item.role == "trainer") {
                            // For a trainer at status "2", the first kindergarten in the record is
                            // passed as the target.
                            AddCompetingInformationActivity.startActivity(mContext, item.recordid, item.kindergartenlist[0].id, item.role, item.category)
                            return
                        } else {
                            // For status "2" with another role, or for any other status, the
                            // reviewer screen opens only when the record has at least one
                            // kindergarten.
                            if (item.kindergartenlist.size > 0) {
                                //此时是跳转选择客户园所评委界面
                                SubmitAssessorActivity.startActivity(mContext, item.recordid, item.category, item.kindergartenlist[0].id, item.role)
                            }
                        }
                    }

                    //推广培训
                    "popularize" -> {
                        // Popularize follows the same steps as basic, except status "1" opens the
                        // popularize kindergarten screen and passes the role.
                        if (status.equals("1")) {
                            PopCreateKindergartenActvity.startActivity(mContext, item.recordid,item.role)
                            return
                        }
                        //状态为2时，if 是 培训师账号, 跳转填写竞品信息页面
                        if (status.equals("2") && item.role == "trainer") {
                            AddCompetingInformationActivity.startActivity(mContext, item.recordid, item.kindergartenlist[0].id, item.role, item.category)
                            return
                        } else {
                            if (item.kindergartenlist.size > 0) {
                                //此时是跳转选择客户园所评委界面
                                SubmitAssessorActivity.startActivity(mContext, item.recordid, item.category, item.kindergartenlist[0].id, item.role)
                            }
                        }
                    }

                    //集中培训
                    "concentrate" -> {
                        // Concentrate goes through three stages: status "0" picks kindergartens,
                        // status "1" lists them, and any other status opens an input screen for
                        // the role.
                        if (status.equals("0")) {
                            //跳转选择园所
                            CreateKindergartenActvity.startActivity(mContext, item.recordid,item.role,item.category)
                            return
                        }
                        if (status.equals("1")) {
                            //跳转园所列表
                            ConcentrateKindergartenListActivity.startActivity(mContext, item.role,item.recordid)
                            return
                        }
                        // Roles other than "kinder" and "trainer" match neither branch, so nothing
                        // opens.
                        when (item.role) {
                            "kinder" -> //跳转园长界面
                                PrincipalInputActivity.startActivity(mContext, item.recordid, item.category,item.role?:"")
                            "trainer" ->  //跳转培训师
                                ConcentrateInputActivity.startActivity(mContext, item.recordid, item.category, item.role ?: "", item.address.areaid)
                        }
                    }

                    //大会培训
                    "greatmeeting" -> when (item.role) {
                        //跳转园长界面
                        "kinder" -> PrincipalInputActivity.startActivity(mContext, item.recordid, item.category,item.role?:"")
                        //跳转培训师
                        "trainer" -> MeetingInputActivity.startActivity(mContext, item.recordid, item.category, item.role ?: "", item.address.areaid)
                    }
                }
            }
        })

        // Each tab resets to page zero and requests only when a different tab is tapped. The
        // highlight itself changes later, in tabChange, once the reply arrives.
        rlAll?.setOnClick(mContext)?.subscribe({
            if (tabCheckNum != 0) {
                tabCheckNum = 0
                pageNumber = 0
                requestData()
            }
        })
        rlJichu?.setOnClick(mContext)?.subscribe({
            if (tabCheckNum != 1) {
                tabCheckNum = 1
                pageNumber = 0
                requestData()
            }
        })
        rlJizhong?.setOnClick(mContext)?.subscribe({
            if (tabCheckNum != 2) {
                tabCheckNum = 2
                pageNumber = 0
                requestData()
            }
        })
        rlTuiguang?.setOnClick(mContext)?.subscribe({
            if (tabCheckNum != 3) {
                tabCheckNum = 3
                pageNumber = 0
                requestData()
            }
        })
        rlDahui?.setOnClick(mContext)?.subscribe({
            if (tabCheckNum != 4) {
                tabCheckNum = 4
                pageNumber = 0
                requestData()
            }
        })
    }

    //新版toolbar
    private fun initToolbarHelper() {

        findViewById<Toolbar>(R.id.toolbar).setTitle("")
        findViewById<TextView>(R.id.community_post_publish_toolbar_title_tv).visibility = View.VISIBLE
        // Registering the toolbar as the support action bar makes supportActionBar non-null, which
        // the forced calls below depend on.
        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.title = ""
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        val tvTitle: TextView = findViewById(R.id.community_post_publish_toolbar_title_tv)
        tvTitle.text = DateUtil.getCurrentYearMonthName()

        // Tapping the month title opens the month picker.
        findViewById<TextView>(R.id.community_post_publish_toolbar_title_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showDateDialog()
            }
        })
    }

    //点击时间弹窗
    private fun showDateDialog() {
        //如果是第一次进来选择当前年月
        var date_str = date
        // Falls back to the current month if no month is set yet. Adding "-01" turns year-month
        // into a full date, which is the starting value passed to the picker.
        if (TextUtils.isEmpty(date)) {
            date_str = DateUtil.getCurrentYearMonth()
        }
        if (!AsStrUtils.isEmpty(date_str)) {
            date_str += "-01"
        }

        // The activity is passed as the context; dialog.show() is never called in this method.
        val dialog = DateSelectorDialog(this, date_str, true)
        LogUtil.d("HomeWorkMyTaskActivity", "setInitDateTime: " + date_str!!)
        dialog.setLsn(object : DateSelectorDialog.onConfirmDialogListener {
            override fun onConfirm(dateTime: String) {
                if (!AsStrUtils.isEmpty(dateTime)) {
                    // The chosen value is split on "-". Only the first two parts are used, so
                    // year-month-day becomes a "year-month" filter and a "year年month月" title.
                    val datelist = dateTime.split(Regex("-")).dropLastWhile { it.isEmpty() }.toTypedArray()
                    date = datelist[0] + "-" + datelist[1]
                    name = datelist[0] + "年" + datelist[1] + "月"
                    LogUtil.d("HomeWorkMyTaskActivity", "date: $date;  dateName: $name")

                    // The refresh resets to page zero and, in onRefresh, shows the new month name.
                    findViewById<SmartRefreshLayout>(R.id.trainingrecord_smartrefreshlayout).autoRefresh()
                }
            }

            override fun onCancel() {

            }
        })
    }

    /**
     * Asks for confirmation. Only on confirm is the position saved and the delete sent for that
     * row's record id.
     */
    private fun showDelDialog(position: Int) {
        val dialog = ConfirmDialog(this@TrainingRecordActivity)
        dialog.setMessageStr(getString(R.string.sure_to_delete))
        dialog.setLsn(object : ConfirmDialog.onConfirmDialogListener {
            override fun onConfirm() {
                dialog.dismiss()

                currDelPos = position
                showLoadView()
                mPresenter.delTrainingRecord((adapter.getItem(position) as ListBean?)?.recordid)
            }

            override fun onCancel() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Set by commitRemark and read by the "correctTrainingRecord" success branch; only the latest
     * edit is kept.
     */
    private var pos = 0
    private var input: String? = null

    override fun createPresenter(): TrainingRecordPresenter = TrainingRecordPresenter(mContext)

    /**
     * Called for every request type. It ends both the refresh and load-more animations and hides
     * the loading view shown for delete and remark edits.
     */
    override fun finishRequest() {
        findViewById<SmartRefreshLayout>(R.id.trainingrecord_smartrefreshlayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.trainingrecord_smartrefreshlayout).finishLoadMore()
        hidLoadView()
    }

    /**
     * Replies are told apart only by the requestType string, so these labels must match the ones
     * the presenter uses.
     */
    override fun getDataSuccess(obj: Any, requestType: String) {
        when (requestType) {
            "delTrainingRecord" -> {
                // Removes the row at the position saved before the delete request, then redraws
                // the whole list.
                adapter.data.removeAt(currDelPos)
                adapter.notifyDataSetChanged()
            }
            "correctTrainingRecord" -> {
                (adapter.data[pos] as ListBean).correctinfo = input
                adapter.notifyDataSetChanged()
            }
            "getTrainingRecordListByCategory" -> {
                // The list reply carries both the header menu and one page of records.
                val bean = obj as GetTrainingRecordListBean

                val menulist = bean.menulist
                // The menu is handled only for roles that got a header; updateMenu also returns
                // early once it has been built.
                if (menulist != null) {
                    //老版的menu
                    if (!AsStrUtils.isEmpty(role) && !role.equals("kinder")) {
                        updateMenu(menulist)
                    }
                }
                val list = bean.list
                // Page zero replaces the rows, so both refresh and tab changes start from an empty
                // list. Later pages append and skip a null list.
                if (pageNumber == 0) {
                    adapter.setNewData(list)
                } else {
                    if (list != null) {
                        adapter.addData(list)
                    }
                }
                // An empty or null page turns off load-more, so a short but non-empty page still
                // allows one more request.
                findViewById<SmartRefreshLayout>(R.id.trainingrecord_smartrefreshlayout).setNoMoreData((list?.size ?: 0) == 0)
                // The tab highlight follows tabCheckNum only after data arrives, so the view
                // matches what was loaded.
                tabChange(tabCheckNum)

                // Counts every row in the adapter, not just the new page, so the toast shows only
                // when the whole list is empty.
                if (adapter.data.size == 0) {
                    ToastUtils.showShort("暂无数据")
                }
            }
        }
    }

    /**
     * Filled in initViews and read by the create-record chooser.
     */
    private val trainingListStr = ArrayList<String>()

    //动态加载menu
    private fun updateMenu(menulist: List<GetTrainingRecordListBean.MenulistBean>?) {
        // Once the menu is built, it is never rebuilt for later replies.
        if (isShowHeanMenu) {
            return
        }

        trainingrecordTopMenuRootLl?.removeAllViews()
        // A null or empty menu hides the container and returns without setting the built flag, so
        // a later reply can still fill it.
        if (menulist == null || menulist.isEmpty()) {
            trainingrecordTopMenuRootLl?.visibility = View.GONE
            return
        }

        // Builds one item per menu entry: a Glide icon with a placeholder, the title, and a click
        // that opens the chooser or passes the URL to UrlUtil.
        for (i in menulist.indices) {
            val menu = menulist[i]
            val jumpurl = menu.actionurl
            val imgurl = menu.menuicon
            val title = menu.menuname

            val menuItem = LayoutInflater.from(this).inflate(R.layout.main_page_menu_item_layout, null)
            val menuIconIv = menuItem.findViewById<View>(R.id.main_page_menu_item_img_iv) as ImageView
            val menuTitleTv = menuItem.findViewById<View>(R.id.main_page_menu_item_title_tv) as TextView

            Glide.with(this).load(imgurl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL) // 硬盘缓存
                    .placeholder(R.drawable.icon_pic_holder).error(R.drawable.icon_pic_holder)
                    .dontAnimate() // 避免闪动
                    .into(menuIconIv)

            menuTitleTv.text = title
            menuItem.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A URL containing this query fragment opens the local chooser for a new
                    // training record; any other URL goes to UrlUtil.handelUrl.
                    if (jumpurl.contains("type=multiple&subtype=train&operation=record")) {
                        showChoiceNewTraingRecord()
                    } else {
                        UrlUtil.handelUrl(this@TrainingRecordActivity, jumpurl, true)
                    }
                }
            })

            val manager: WindowManager = windowManager
            // Items share the screen width minus 10dp equally. For example, a 1080 px screen at
            // density 3 removes 30 px, and 3 entries get 350 px each.
            val width = (manager.defaultDisplay.width - DisplayUtil.dp2px(this, 10f)) / menulist.size
            val layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            menuItem.layoutParams = layoutParams
            trainingrecordTopMenuRootLl?.addView(menuItem)
        }
        // Set only after at least one item was added.
        isShowHeanMenu = true
    }

    //老版的点击弹出多种培训记录
    private fun showChoiceNewTraingRecord() {
        val dialog = ChoiceTypeBottomDialog(mContext)
        // Positions follow the trainingListStr order. The basic entry opens with an empty string
        // argument, while the others pass this screen's role.
        dialog.setListData(trainingListStr as List<String>?)
        dialog.setOnChoiceTypeBottomListener(object : ChoiceTypeBottomDialog.onChoiceTypeBottomListener {
            override fun adapterClick(pos: Int) {
                when (pos) {
                    //基础培训
                    0 -> CreateTrainingRecordActivity.startActivity(mContext, "")
                    1 -> MeetingActivity.startActivity(mContext, role)
                    2 -> PopTrainingRecordActivity.startActivity(mContext, role)
                    3 -> ConcentrateRequestActivity.startActivity(mContext, role)
                }
            }
        })
        dialog.show()
    }

    //tab工具
    private fun tabChange(tab: Int) {
        // Highlights exactly one of the five tabs and resets the rest. Values outside 0..4 change
        // nothing.
        when (tab) {
            0 -> {
                tabAll(true, tvAll, viewAll)
                tabAll(false, tvJichu, viewJichu)
                tabAll(false, tvJizhong, viewJizhong)
                tabAll(false, tvTuiguang, viewTuiguang)
                tabAll(false, tvDahui, viewDahui)
            }
            1 -> {
                tabAll(false, tvAll, viewAll)
                tabAll(true, tvJichu, viewJichu)
                tabAll(false, tvJizhong, viewJizhong)
                tabAll(false, tvTuiguang, viewTuiguang)
                tabAll(false, tvDahui, viewDahui)
            }
            2 -> {
                tabAll(false, tvAll, viewAll)
                tabAll(false, tvJichu, viewJichu)
                tabAll(true, tvJizhong, viewJizhong)
                tabAll(false, tvTuiguang, viewTuiguang)
                tabAll(false, tvDahui, viewDahui)
            }
            3 -> {
                tabAll(false, tvAll, viewAll)
                tabAll(false, tvJichu, viewJichu)
                tabAll(false, tvJizhong, viewJizhong)
                tabAll(true, tvTuiguang, viewTuiguang)
                tabAll(false, tvDahui, viewDahui)
            }
            4 -> {
                tabAll(false, tvAll, viewAll)
                tabAll(false, tvJichu, viewJichu)
                tabAll(false, tvJizhong, viewJizhong)
                tabAll(false, tvTuiguang, viewTuiguang)
                tabAll(true, tvDahui, viewDahui)
            }
        }
    }

    private fun tabAll(ischeck: Boolean, tabTv: TextView?, tabView: View?) {
        // A selected tab gets the blue text and a visible underline; the others get dark text and
        // a hidden underline. Null views are skipped for roles that have no tabs.
        tabTv?.setTextColor(ContextCompat.getColor(mContext, if (ischeck) R.color.blue_button_nor else R.color.color_333333))
        tabView?.visibility = if (ischeck) View.VISIBLE else View.GONE
    }

    companion object {

        /**
         * Launches this screen with the role under the "role" extra key, which initIntentData
         * reads.
         */
        fun startActivity(context: Context, role: String) {
            val intent = Intent()
            intent.setClass(context, TrainingRecordActivity::class.java)
            intent.putExtra("role", role)
            context.startActivity(intent)
        }
    }
}
