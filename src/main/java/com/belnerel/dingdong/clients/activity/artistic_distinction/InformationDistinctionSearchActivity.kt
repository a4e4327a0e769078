/*
 * Searches articles by the text typed into a search box and shows the results in a paged list.
 * Nothing loads when the screen opens, because initDatas is empty; the first request is sent when
 * the keyboard's search action fires. requestData sends the trimmed query and pageindex to the
 * presenter, and refresh and load-more only adjust pageindex before calling it. getDataSuccess
 * replaces the list on page 0 and appends later pages, and finishRequest then stops the loading,
 * refresh and load-more indicators.
 */
package com.belnerel.dingdong.clients.activity.artistic_distinction

import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnerel.dingdong.clients.R
import com.belnerel.dingdong.clients.activity.artistic_distinction.adapter.InformationDistinctionAdapter
import com.belnerel.dingdong.clients.activity.artistic_distinction.presenter.ArtisticDistinctionPresenter
import com.belnerel.dingdong.clients.util.UrlUtil
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResArtGradingTestArticleBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

//搜索页面
class InformationDistinctionSearchActivity : NewBaseActivity<HaveErrorAndFinishView, ArtisticDistinctionPresenter>(), HaveErrorAndFinishView{

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context,InformationDistinctionSearchActivity::class.java))
        }
    }

    private var etSearch: EditText? = null

    /**
     * Zero-based page number; 0 means the next reply replaces the list.
     */
    private var pageindex:Int = 0


    private val listAdapter: InformationDistinctionAdapter by lazy {
        InformationDistinctionAdapter()
    }
    override fun createPresenter(): ArtisticDistinctionPresenter {
        return ArtisticDistinctionPresenter(mContext)
    }
    /**
     * Left empty so the list stays blank until the first search.
     */
    override fun initDatas() {
    }
    override fun initViews() {
        etSearch = findView(R.id.garden_article_search_searchview)

        //列表
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(mContext)
        listAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.recyclerview))
        listAdapter.setEmptyView(R.layout.empty_view)
    }

    override fun initListeners() {
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageindex = 0
                requestData()

            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageindex++
                requestData()
            }
        })
        // Only IME_ACTION_SEARCH is handled here. It hides the keyboard and restarts at page 0 so
        // the new query's results replace the old ones, then returns true to consume the action.
        // Other actions return false and keep their default behaviour.
        etSearch?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                hideSoftInputView()
                pageindex = 0
                requestData()
                return@setOnEditorActionListener true
            }
            false

        }

        listAdapter?.setOnItemClickListener { adapter, view, position ->
            UrlUtil.handelUrl(mContext,(listAdapter.data[position] as  ResArtGradingTestArticleBean.ResArtGradingTestArticleData.ArticlelistBean).actionurl,true)
        }

    }

    override fun requestData() {
        // Read on every call, including refresh and load-more, so each page uses the text the box
        // holds at that moment, with surrounding spaces dropped.
        val cacheKey = etSearch?.text.toString().trim()

        mPresenter.getArtGradingTestArticleSearchList(pageindex,cacheKey)
    }

    /**
     * Page 0 replaces the adapter's data and later pages are appended, matching the request type
     * "getArtGradingTestArticleSearchList".
     */
    override fun getDataSuccess(obj: Any?, requestType: String?) {
        when(requestType){
            "getArtGradingTestArticleSearchList"->{
                obj as ResArtGradingTestArticleBean?
                val resArtGradingTestArticleData = obj?.data

                if(pageindex==0){
                    listAdapter.setNewData(resArtGradingTestArticleData?.articlelist)
                }else{
                    resArtGradingTestArticleData?.articlelist?.let { listAdapter.addData(it) }
                }

                // Evaluates as (size ?: 0) == 0, so a null or empty page stops further load-more.
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setNoMoreData(resArtGradingTestArticleData?.articlelist?.size ?: 0 ==0)

            }
        }
    }

    /**
     * Closes both indicators regardless of which gesture started the request.
     */
    override fun finishRequest() {
        hidLoadView()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()

    }

    override fun onShowError() {
        showErrorView()
    }

    override fun setLayoutId()= R.layout.activity_information_distinction_search
}
