/*
 * Searches art grading test videos by keyword and shows the results in the same two-column grid
 * and item layout as the category screen. Nothing loads on open; a search starts when the
 * keyboard's search action fires, and pull-to-refresh or load-more can also start one. Every
 * request reads the current text of the search box, so changing the text between pages changes the
 * query. Replies arrive through getDataSuccess, which replaces the list for page 0 and appends for
 * later pages, and finishRequest stops the refresh widgets.
 */
package com.belnerel.dingdong.clients.activity.artistic_distinction

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnerel.dingdong.clients.R
import com.belnerel.dingdong.clients.activity.artistic_distinction.adapter.ClassDistinctionAdapter
import com.belnerel.dingdong.clients.activity.artistic_distinction.presenter.ArtisticDistinctionPresenter
import com.belnerel.dingdong.clients.util.UrlUtil
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResClassDistinctionBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_class_distinction_search.*

class ClassDistinctionSearchActivity : NewBaseActivity<HaveErrorAndFinishView, ArtisticDistinctionPresenter>(), HaveErrorAndFinishView {
    private var etSearch: EditText? = null
    // Zero-based page of the current search; set to 0 by a new search or refresh, and increased by
    // load-more.
    private var pageindex:Int=0
    override fun createPresenter(): ArtisticDistinctionPresenter {
        return ArtisticDistinctionPresenter(mContext)
    }

    override fun setLayoutId(): Int =R.layout.activity_class_distinction_search

    override fun initViews() {
        // The search box comes from the layout's search view id; requestData reads its text on
        // each call.
        etSearch = findView(R.id.garden_article_search_searchview)
        recyclerview.layoutManager=GridLayoutManager(mContext,2)
        listAdapter.bindToRecyclerView(recyclerview)
        listAdapter.setEmptyView(R.layout.empty_view)
    }

    // Left empty on purpose so the screen opens blank until the user searches.
    override fun initDatas() {

    }

    override fun initListeners() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh repeats the current keyword from page 0.
                pageindex=0
                requestData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more asks for the next page of whatever text is in the box at that moment.
                pageindex++
                requestData()

            }
        })
        etSearch?.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action starts a query; returning true consumes it, and false
                // leaves other actions to the default handling.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    // The keyboard is hidden so it doesn't cover the results, and the page is
                    // reset so the new results replace the old ones.
                    hideSoftInputView()
                    pageindex=0
                    requestData()
                    return true
                }
                return false
            }
        })
        listAdapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder?>?, view: View?, position: Int) {
                UrlUtil.handelUrl(mContext,(listAdapter.data[position] as ResClassDistinctionBean.ResClassDistinctionData.ItemlistBean). actionurl,true)

            }
        })
    }

    override fun requestData() {
        // Surrounding whitespace is trimmed, so "  piano " is sent as "piano".
        val s= etSearch?.text.toString().trim()
        mPresenter.getArtGradingTestVideoSearchList(pageindex,s)
    }

    override fun getDataSuccess(`object`: Any?, requestType: String?) {
        when(requestType){
            "getArtGradingTestVideoSearchList"->{
                val bean= `object` as ResClassDistinctionBean?
                val data= bean?.data
                // Page 0 replaces the list and later pages append, the same as on the category
                // screen.
                if (pageindex==0){
                    listAdapter.setNewData(data?.itemlist)
                }else{
                    data?.itemlist?.let { listAdapter.addData(it) }

                }
                // A null or empty page (size taken as 0) turns off further load-more, and any
                // non-empty page keeps it on.
                smartRefreshLayout.setNoMoreData(if (data?.itemlist?.size?:0==0) true else false)
            }
        }
    }

    // Ends whichever refresh or load-more animation started the request, and also hides the
    // loading view.
    override fun finishRequest() {
        hidLoadView()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    override fun onShowError() {
        showErrorView()
    }
    private val listAdapter: ClassDistinctionAdapter by lazy { ClassDistinctionAdapter() }

    companion object {
        /**
         * Needs no extras; the keyword is typed on the new screen.
         */
        fun startActivity(context: Context){
            val intent= Intent(context,ClassDistinctionSearchActivity::class.java)
            context.startActivity(intent)
        }

    }
}
