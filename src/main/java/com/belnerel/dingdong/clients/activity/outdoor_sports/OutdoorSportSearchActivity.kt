/*
 * Runs a paged video search for outdoor sports. The user types a keyword and presses the
 * keyboard's search action, or pulls to refresh or to load more. Each of these paths sets
 * pageindex before requestData sends the trimmed keyword and the page to OutdoorSportsPresenter.
 * Results come back through getDataSuccess, which replaces the grid on page 0 and appends on later
 * pages, while finishRequest stops the loading view and both refresh animations. Tapping a video
 * hands its actionurl to UrlUtil.
 */
package com.belnerel.dingdong.clients.activity.outdoor_sports

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnerel.dingdong.clients.R
import com.belnerel.dingdong.clients.activity.outdoor_sports.adapter.OutdoorSportsDetailsAdapter
import com.belnerel.dingdong.clients.activity.outdoor_sports.presenter.OutdoorSportsPresenter
import com.belnerel.dingdong.clients.util.UrlUtil
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResOutdoorSportsDetailsBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class OutdoorSportSearchActivity :
    NewBaseActivity<HaveErrorAndFinishView, OutdoorSportsPresenter>(),
    HaveErrorAndFinishView {
    /**
     * A zero-based page index shared by the refresh, load-more and search paths; getDataSuccess
     * reads it to choose between replacing and appending.
     */
    private var pageindex = 0
    private val listAdapter: OutdoorSportsDetailsAdapter by lazy { OutdoorSportsDetailsAdapter() }
    private var etSearch: EditText? = null

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(
                Intent(context,
                    OutdoorSportSearchActivity::class.java))
        }
    }

    override fun createPresenter(): OutdoorSportsPresenter {
        return OutdoorSportsPresenter(mContext)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_outdoor_sport_search
    }

    override fun initViews() {
        etSearch = findView<EditText>(R.id.garden_article_search_searchview) as EditText
        val recyclerview: RecyclerView = findViewById(R.id.recyclerview)
        // Two-column grid. The empty view is set once here, so it shows whenever the adapter holds
        // no items.
        recyclerview.layoutManager = GridLayoutManager(mContext, 2)
        listAdapter.bindToRecyclerView(findViewById(R.id.recyclerview))
        listAdapter.setEmptyView(R.layout.empty_view)
    }

    override fun initListeners() {
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(
            object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageindex = 0
                    requestData()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page advances before the request, so the response is appended. For
                    // example, going from 0 to 1 makes getDataSuccess call addData.
                    pageindex++
                    requestData()
                }
            })

        etSearch?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returns true only for the search action, so other editor actions keep their
                // default handling.
                var flag = false
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInputView()
                    pageindex = 0
                    requestData()
                    flag = true
                }
                return flag
            }
        })

        listAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder?>,
                                     view: View,
                                     position: Int) {
                // Items are cast to VideolistBean, matching the videolist set in getDataSuccess;
                // any other item type would throw here.
                var urlBean =
                    listAdapter.data[position] as ResOutdoorSportsDetailsBean.ResOutdoorSportsDetailsData.VideolistBean
                UrlUtil.handelUrl(mContext, urlBean.actionurl, true)
            }
        })
    }

    /**
     * Nothing is loaded on open; the first request waits for a search or a pull.
     */
    override fun initDatas() {
    }

    override fun requestData() {
        // Surrounding spaces are dropped, so "  run " is sent as "run".
        val trim: String = etSearch?.text.toString().trim()
        mPresenter!!.getOutdoorGameSearchVideoList(pageindex, trim)
    }

    override fun getDataSuccess(`object`: Any?, requestType: String?) {
        // Responses with any other request type from the shared presenter are ignored.
        if (requestType=="getOutdoorGameSearchVideoList"){
            val outdoorSports=`object` as ResOutdoorSportsDetailsBean.ResOutdoorSportsDetailsData?
            if (pageindex==0){
                listAdapter.setNewData(outdoorSports?.videolist)
            }else{
                outdoorSports?.videolist?.let { listAdapter.addData(it) }
            }
            // An empty or null page ends loading more. For example, page 2 returning 0 videos
            // shows the no-more-data footer, while any non-empty page sets it back to false so
            // loading more works again.
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setNoMoreData((outdoorSports?.videolist?.size ?: 0)==0)
        }
    }

    override fun finishRequest() {
        hidLoadView()
        // Both finish calls are made because this callback cannot tell whether a refresh or a
        // load-more started the request.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
    }

    override fun onShowError() {
        showErrorView()
    }
}
