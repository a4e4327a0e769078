/*
 * Shows one user's favorited art-exam articles as a paged list with pull-to-refresh and load-more.
 * Each request sends the friendid read from the intent and the current pageindex to the presenter.
 * The success callback, tagged GetArtGradingTestArticleFavoriteList, fills the adapter, and
 * finishRequest stops the indicators. The listeners only change pageindex and request again, so
 * pageindex also tells the callback whether to replace or extend the list.
 */
package com.belnerel.dingdong.clients.activity.artistic_distinction

import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.Toolbar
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

/**
 * 艺术鉴定 资讯文章类  我的收藏
 */
class ArtisticCollectionActivity: NewBaseActivity<HaveErrorAndFinishView, ArtisticDistinctionPresenter>(), HaveErrorAndFinishView {


    override fun createPresenter(): ArtisticDistinctionPresenter {
        return ArtisticDistinctionPresenter(mContext)
    }


    companion object {
        fun startActivity(context: Context, friendid: String) {
            val intent1 = Intent(context, ArtisticCollectionActivity::class.java)
            intent1.putExtra("friendid", friendid)
            context.startActivity(intent1)
        }
    }

    /**
     * Page number sent with each request; 0 is the first page, and getDataSuccess reads it to
     * choose between replacing and appending.
     */
    private var pageindex = 0
    private var toolbar: Toolbar? = null
    private var friendid: String? = ""
    private val listAdapter by lazy { InformationDistinctionAdapter() }

    override fun initViews() {
        toolbar = findView(R.id.toolbar)
        initToolbarHelper()
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(mContext)
        listAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.recyclerview))
        listAdapter.setEmptyView(R.layout.empty_view)
    }

    private fun initToolbarHelper() {
        setSupportActionBar(toolbar)
        supportActionBar?.title = "艺考资讯文章收藏"
        supportActionBar?.setHomeButtonEnabled(true) //设置返回键可用
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun initDatas() {
        requestData()
    }

    override fun requestData() {
        // A null friendid from the intent is sent as an empty string.
        mPresenter.getArtGradingTestArticleFavoriteList(pageindex, friendid ?: "")
    }

    override fun initListeners() {
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object :  OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageindex = 0
                requestData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request, so getDataSuccess sees the new page number, e.g.
                // 1 on the first load-more, and appends.
                pageindex++
                requestData()
            }
        })

        // Opens the clicked article's actionurl through UrlUtil.
        listAdapter.setOnItemClickListener { adapter, view, position ->
            UrlUtil.handelUrl(mContext, listAdapter.data[position]?.actionurl,true)
        }
    }

    override fun getDataSuccess(obj: Any?, requestType: String?) {
        when(requestType){
            "GetArtGradingTestArticleFavoriteList" -> {

                // Cast to the favorite-list bean; a null obj gives null data through the safe call
                // instead of throwing.
                val data = (obj as ResArtGradingTestArticleBean?)?.data

                // The first page replaces the adapter's list; later pages are appended only when
                // an article list came back.
                if (pageindex == 0) {
                    listAdapter.setNewData(data?.articlelist)
                } else {
                    data?.articlelist?.let { listAdapter.addData(it) }
                }
                // Elvis binds tighter than ==, so this is (size ?: 0) == 0: a page of 10 keeps
                // load-more enabled, while an empty or missing list marks no more data.
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setNoMoreData(data?.articlelist?.size ?: 0 == 0)
            }
        }


    }

    /**
     * Both finish calls run, so the indicator of whichever gesture started the request is stopped.
     */
    override fun finishRequest() {
        hidLoadView()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
    }

    override fun onShowError() {
        showErrorView()
    }

    /**
     * friendid is read here and used by every later request; a missing extra leaves it null.
     */
    override fun initIntentData() {
        title  = intent.getStringExtra("title")
        friendid = intent.getStringExtra("friendid")
    }

    override fun setLayoutId(): Int = R.layout.activity_artistic_collection


}
