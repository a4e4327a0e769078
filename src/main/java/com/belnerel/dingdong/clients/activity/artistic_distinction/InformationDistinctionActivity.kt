/*
 * Shows a paged list of articles. A horizontal row of category tabs can filter the list; the tabs
 * are built from a JSON array passed in the launching intent. The title and filter JSON arrive as
 * extras from startActivity and are read back by initIntentData. initFilters then marks the first
 * tab as selected and takes its id as categoryid. Every fetch goes through requestData, which
 * passes pageindex and categoryid to the presenter; pull-to-refresh, load-more and tab clicks only
 * change those two fields before calling it. The presenter's reply reaches getDataSuccess, which
 * replaces the list on page 0 and appends on later pages, and finishRequest then closes the
 * loading and refresh indicators.
 */
package com.belnerel.dingdong.clients.activity.artistic_distinction

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.belnerel.dingdong.clients.R
import com.belnerel.dingdong.clients.activity.artistic_distinction.adapter.InformationDistinctionAdapter
import com.belnerel.dingdong.clients.activity.artistic_distinction.adapter.InformationDistinctionHeadAdapter
import com.belnerel.dingdong.clients.activity.artistic_distinction.presenter.ArtisticDistinctionPresenter
import com.belnerel.dingdong.clients.util.UrlUtil
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResArtGradingTestArticleBean
import com.belnerel.dingdong.module_common.mvp.bean.localbean.OutdoorSportFilterBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

//资讯测评
class InformationDistinctionActivity : NewBaseActivity<HaveErrorAndFinishView, ArtisticDistinctionPresenter>(), HaveErrorAndFinishView{
    companion object {

        /**
         * Both extras are read back under the same keys, "title" and "filters", in initIntentData;
         * filters is parsed as a JSON array of category objects.
         */
        fun startActivity(context: Context,title:String,filters:String) {
            context.startActivity(Intent(context,InformationDistinctionActivity::class.java).apply {
                this.putExtra("title",title)
                this.putExtra("filters",filters)
            })
        }
    }

    private var tvTitle: TextView? = null
    private var ivRight: ImageView? = null
    private var ivBack: ImageView? = null

    private var title:String? = ""
    private var filters:String? = ""

    /**
     * Zero-based page number sent with each request; the value 0 also tells getDataSuccess to
     * replace the list rather than append to it.
     */
    private var pageindex:Int = 0
    /**
     * Category id sent to the presenter; it stays "0" when no filter array is given, and otherwise
     * starts as the first tab's id.
     */
    private var categoryid:String = "0"



    private val headAdapter: InformationDistinctionHeadAdapter by lazy {
        InformationDistinctionHeadAdapter()
    }

    private val listAdapter: InformationDistinctionAdapter by lazy {
        InformationDistinctionAdapter()
    }

    override fun createPresenter(): ArtisticDistinctionPresenter {
        return ArtisticDistinctionPresenter(mContext)
    }
    override fun initViews() {
        ivBack = findView(R.id.include_fragment_title_root_left_btn)
        tvTitle = findView(R.id.include_fragment_title_root_text)
        ivRight = findView(R.id.include_fragment_title_root_right_btn)

        initToolbarHelper()
        initFilters()
        //列表
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(mContext)
        listAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.recyclerview))
        listAdapter.setEmptyView(R.layout.empty_view)
    }

    /**
     * Reads the filters string, so initIntentData must already have filled it. A null or empty
     * array hides the tab row and leaves categoryid at its default. Otherwise the array is
     * serialised again and mapped to OutdoorSportFilterBean items, and the size check guarantees
     * that list[0] exists.
     */
    private fun initFilters() {
        val jsonArray = JSON.parseArray(filters)
        if(jsonArray!=null && jsonArray.size>0){
            findViewById<RecyclerView>(R.id.recyclerviewHead).visibility = View.VISIBLE
            //标题
            findViewById<RecyclerView>(R.id.recyclerviewHead).layoutManager =
                LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)//水平
            headAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.recyclerviewHead))
            val list = JSONArray.parseArray(jsonArray.toJSONString(), OutdoorSportFilterBean::class.java)
            // Preselects the first tab so that the first request and the highlighted tab refer to
            // the same category.
            list[0].isCheck = true
            categoryid = list[0].id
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
        requestData()
    }

    /**
     * Single entry point for loading; the result comes back through getDataSuccess with request
     * type "getArtGradingTestArticleList".
     */
    override fun requestData() {
        mPresenter.getArtGradingTestArticleList(pageindex,categoryid)
    }

    override fun initListeners() {
        ivBack?.setOnClickListener {
            finish()
        }
        ivRight?.setOnClickListener {
            InformationDistinctionSearchActivity.startActivity(mContext)
        }

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 0 makes the reply replace the list instead of being appended to it.
                pageindex = 0
                requestData()

            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advances the page before requesting, so the reply for page 1, for example, is
                // appended after page 0's items.
                pageindex++
                requestData()
            }
        })
        // Clicking the tab that is already selected does nothing. Clicking another tab clears
        // every flag, selects that tab, switches categoryid and reloads from page 0, so the old
        // category's items are replaced.
        headAdapter?.setOnItemClickListener { adapter, view, position ->
            if (!(headAdapter.data[position] as OutdoorSportFilterBean).isCheck) {
                headAdapter.data.forEach {
                    it.isCheck=false
                }
                (headAdapter.data[position] as OutdoorSportFilterBean).apply {
                    isCheck = true
                }
                categoryid = (headAdapter.data[position] as OutdoorSportFilterBean).id

                headAdapter.notifyDataSetChanged()

                findViewById<RecyclerView>(R.id.recyclerviewHead).scrollToPosition(position)

                pageindex = 0
                initDatas()
            }

        }

        // Each row opens its own actionurl through UrlUtil.
        listAdapter?.setOnItemClickListener { adapter, view, position ->
            UrlUtil.handelUrl(mContext,(listAdapter.data[position] as  ResArtGradingTestArticleBean.ResArtGradingTestArticleData.ArticlelistBean).actionurl,true)
        }
    }

    /**
     * The page check reads pageindex when the reply arrives, so it relies on the field still
     * holding the value the request was sent with.
     */
    override fun getDataSuccess(obj: Any?, requestType: String?) {
        when(requestType){
            "getArtGradingTestArticleList"->{
                obj as ResArtGradingTestArticleBean?
                val resArtGradingTestArticleData = obj?.data

                if(pageindex==0){
                    listAdapter.setNewData(resArtGradingTestArticleData?.articlelist)
                }else{
                    resArtGradingTestArticleData?.articlelist?.let { listAdapter.addData(it) }
                }

                // Elvis binds tighter than ==, so this reads as (size ?: 0) == 0: a page of 10
                // items keeps load-more on, while an empty or missing list turns it off.
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setNoMoreData(resArtGradingTestArticleData?.articlelist?.size ?: 0 ==0)
            }
        }
    }

    /**
     * Both indicators are finished whatever started the request, because the screen does not track
     * whether a refresh or a load-more was running.
     */
    override fun finishRequest() {
        hidLoadView()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
    }

    override fun onShowError() {
        showErrorView()
    }

    override fun initIntentData() {
        title = intent.getStringExtra("title")
        filters = intent.getStringExtra("filters")
    }

    override fun setLayoutId()= R.layout.activity_information_distinction
}
