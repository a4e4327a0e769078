/*
 * Shows a two-column, paged grid of outdoor sport videos for one category group, with an optional
 * horizontal row of filter tabs built from a JSON string passed in the intent. The companion
 * starter packs the title, the filters and the group id into extras, and initIntentData reads them
 * back. initFilters parses the filters string, so the extras must be read before initViews runs.
 * Tab clicks, pull-to-refresh and load-more all change categoryid or pageindex and then call
 * requestData. The presenter answers through getDataSuccess and finishRequest, and getDataSuccess
 * uses pageindex to decide between replacing and appending the list.
 */
package com.belnerel.dingdong.clients.activity.outdoor_sports

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.belnerel.dingdong.clients.R
import com.belnerel.dingdong.clients.activity.outdoor_sports.adapter.OutdoorSportsDetailsAdapter
import com.belnerel.dingdong.clients.activity.outdoor_sports.adapter.OutdoorSportsDetailsHeadAdapter
import com.belnerel.dingdong.clients.activity.outdoor_sports.presenter.OutdoorSportsPresenter
import com.belnerel.dingdong.clients.util.UrlUtil
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResOutdoorSportsDetailsBean
import com.belnerel.dingdong.module_common.mvp.bean.localbean.OutdoorSportFilterBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class OutdoorSportsDetailsActivity : NewBaseActivity<HaveErrorAndFinishView, OutdoorSportsPresenter>(), HaveErrorAndFinishView {

    private var ivBack: ImageView? = null
    private var tvTitle: TextView? = null
    private var ivRight: ImageView? = null
    private var title: String? = ""
    private var filters: String? = ""
    /**
     * Sent to the presenter as the selected filter's value; it stays 0 when no filters are given.
     */
    private var categoryid = 0
    /**
     * Zero-based page number; 0 makes getDataSuccess replace the list instead of appending to it.
     */
    private var pageindex = 0
    private var categorygroupid = ""
    private val headAdapter by lazy {
        OutdoorSportsDetailsHeadAdapter()
    }
    private val listAdapter by lazy {
        OutdoorSportsDetailsAdapter()
    }

    companion object {
        /**
         * The extra keys here must match the keys read in initIntentData.
         */
        fun startActivity(context: Context, title: String, filters: String, categoryGroupid: String) {
            val intent = Intent(context, OutdoorSportsDetailsActivity::class.java)
            intent.putExtra("title",title)
            intent.putExtra("filters",filters)
            intent.putExtra("categoryGroupid",categoryGroupid)
            context.startActivity(intent)
        }
    }
    override fun createPresenter(): OutdoorSportsPresenter {
        return OutdoorSportsPresenter(mContext)
    }

    override fun initViews() {
        ivBack = findView(R.id.include_fragment_title_root_left_btn)
        tvTitle = findView(R.id.include_fragment_title_root_text)
        ivRight = findView(R.id.include_fragment_title_root_right_btn)
        initToolbarHelper()
        initFilters()
        // The video list is laid out as a grid with two columns.
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = GridLayoutManager(mContext,2)
        listAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.recyclerview))
        listAdapter.setEmptyView(R.layout.empty_view)
    }

    private fun initFilters() {
        val tagList = JSON.parseArray(filters)
        // A null or empty filter list hides the tab row, and categoryid keeps its default of 0.
        if (tagList != null && tagList.size > 0) {
            findViewById<RecyclerView>(R.id.recyclerviewHead).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recyclerviewHead).layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            headAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.recyclerviewHead))
            // Re-serializes the parsed array and parses it again as typed OutdoorSportFilterBean
            // items, so each item has isCheck and value.
            val list = JSONArray.parseArray(tagList.toJSONString(), OutdoorSportFilterBean::class.java)
            // the first filter is selected by default
            list[0].isCheck = true
            // The first request uses the first tab's value; for filters whose first entry has
            // value 5, page 0 is fetched with categoryid 5.
            categoryid = list[0].value
            headAdapter.setNewData(list)
        }else{
            findViewById<RecyclerView>(R.id.recyclerviewHead).visibility = View.GONE
        }
    }

    private fun initToolbarHelper() {
        ivRight?.visibility = View.VISIBLE
        ivRight?.setImageResource(R.drawable.icon_search)
        tvTitle?.text = title
        ivBack?.visibility = View.VISIBLE
    }

    override fun initDatas() {
        showLoadView()
        requestData()
    }

    override fun requestData() {
        // The results arrive later in getDataSuccess and finishRequest rather than being returned
        // here.
        mPresenter.getOutdoorGameVideoList(pageindex, categorygroupid,categoryid)
    }

    override fun initListeners() {
        ivBack?.setOnClickListener { finish() }
        ivRight?.setOnClickListener {
            OutdoorSportSearchActivity.startActivity(mContext)
        }
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh restarts at page 0, so the response replaces the current list.
                pageindex = 0
                requestData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The index is advanced before the request, so the response is treated as a later
                // page and appended.
                pageindex++
                requestData()
            }
        })
        // Clicking the tab that is already selected does nothing. Otherwise exactly one tab is
        // marked as checked, and the list is reloaded from page 0 with the loading view.
        headAdapter.setOnItemClickListener { _, _, position ->
            if (!headAdapter.data[position].isCheck){
                headAdapter.data.forEach {
                    it.isCheck = false
                }
                headAdapter.data[position].isCheck = true
                categoryid = headAdapter.data[position].value
                headAdapter.notifyDataSetChanged()
                findViewById<RecyclerView>(R.id.recyclerviewHead).scrollToPosition(position)
                pageindex = 0
                initDatas()
            }
        }
        listAdapter.setOnItemClickListener { _, _, position ->
            val bean = listAdapter.data[position] as ResOutdoorSportsDetailsBean.ResOutdoorSportsDetailsData.VideolistBean
            UrlUtil.handelUrl(mContext,bean.actionurl, true)
        }
    }

    override fun getDataSuccess(obj: Any?, requestType: String?) {
        when (requestType) {
            "getOutdoorGameVideoList" -> {
                val data = obj as ResOutdoorSportsDetailsBean.ResOutdoorSportsDetailsData?
                if (pageindex == 0) {
                    listAdapter.setNewData(data?.videolist)
                } else {
                    data?.videolist?.let { listAdapter.addData(it) }
                }
                // An empty or null page turns off load-more. A page with items turns it back on,
                // so a later refresh can enable it again.
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setNoMoreData((data?.videolist?.size ?: 0) == 0)
            }
        }
    }

    override fun finishRequest() {
        hidLoadView()
        // Both indicators are closed whichever gesture started the request, along with the loading
        // view.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
    }

    override fun onShowError() {
        showErrorView()
    }

    override fun initIntentData() {
        title = intent.getStringExtra("title")
        filters = intent.getStringExtra("filters")
        categorygroupid = intent.getStringExtra("categoryGroupid")
    }

    override fun setLayoutId() = R.layout.activity_outdoor_sports_details
}
