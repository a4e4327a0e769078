/*
 * Shows a two-column grid of art grading test videos, optionally filtered by a horizontal row of
 * category chips built from a JSON string passed in the intent. initIntentData stores the title
 * and filter JSON, initViews builds the toolbar and filter row, and initDatas asks the presenter
 * for page 0 of the selected category. The presenter answers through getDataSuccess, which
 * replaces or appends list items depending on pageindex, and finishRequest, which stops the
 * refresh widgets. Pull-to-refresh, load-more and chip taps all change pageindex or categoryid and
 * then call requestData again.
 */
package com.belnerel.dingdong.clients.activity.artistic_distinction

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnerel.dingdong.clients.R
import com.belnerel.dingdong.clients.activity.artistic_distinction.adapter.ClassDistinctionAdapter
import com.belnerel.dingdong.clients.activity.artistic_distinction.adapter.ClassDistinctionHeadAdapter
import com.belnerel.dingdong.clients.activity.artistic_distinction.presenter.ArtisticDistinctionPresenter
import com.belnerel.dingdong.clients.util.UrlUtil
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResClassDistinctionBean
import com.belnerel.dingdong.module_common.mvp.bean.localbean.OutdoorSportFilterBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_class_distinction.*

class ClassDistinctionActivity : NewBaseActivity<HaveErrorAndFinishView, ArtisticDistinctionPresenter>(), HaveErrorAndFinishView {

    private var ivBack: ImageView? = null
    private var tvTitle: TextView? = null
    private var ivRight: ImageView? = null
    // Zero-based page number sent to the presenter; 0 means the next result replaces the list
    // instead of being appended.
    private var pageindex: Int = 0
    override fun createPresenter(): ArtisticDistinctionPresenter {
        return ArtisticDistinctionPresenter(mContext)
    }

    override fun initViews() {
        ivBack = findView(R.id.include_fragment_title_root_left_btn)
        tvTitle = findView(R.id.include_fragment_title_root_text)
        ivRight = findView(R.id.include_fragment_title_root_right_btn)
        initToolbarHelper()
        initFilters()
        // Two items per row; the empty view is shown when the adapter has no data.
        recyclerview.layoutManager= GridLayoutManager(mContext,2)
        listAdapter.bindToRecyclerView(recyclerview)
        listAdapter.setEmptyView(R.layout.empty_view)
    }
    // Reads the filters field stored by initIntentData, so it must run after that method.
    private fun initFilters(){
        val json= JSON.parseArray(filters)
        // With no filters or an empty array, the chip row is hidden and categoryid keeps its
        // default "0".
        if (json!=null && json.size>0){
            recyclerviewHead.visibility= View.VISIBLE
            recyclerviewHead.layoutManager=LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false)
            headAdapter.bindToRecyclerView(recyclerviewHead)
            // The parsed array is turned back into a string so fastjson can map each element to
            // OutdoorSportFilterBean.
            val list= JSONArray.parseArray(json.toJSONString(),OutdoorSportFilterBean::class.java)
            // The first chip starts selected, and its id becomes the category for the first
            // request.
            list[0].isCheck=true
            categoryid=list[0].id
            headAdapter.setNewData(list)
        }else{
            recyclerviewHead.visibility= View.GONE
        }

    }


    // Shows the back and search buttons and puts the intent's title in the toolbar.
    private fun initToolbarHelper() {

        ivRight?.visibility=View.VISIBLE
        ivRight?.setImageResource(R.drawable.icon_search)
        tvTitle?.text=title
        ivBack?.visibility=View.VISIBLE

    }

    override fun initDatas() {
        requestData()
    }

    override fun requestData() {
        // Sends the current page and category together; every list change goes through here.
        mPresenter.getArtGradingTestVideoList(pageindex,categoryid)
    }

    override fun initListeners() {
        ivBack?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        ivRight?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                ClassDistinctionSearchActivity.startActivity(mContext)
            }
        })
        smartRefreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh restarts at page 0, so getDataSuccess replaces the list.
                pageindex=0
                requestData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request, so the reply is appended.
                pageindex++
                requestData()
            }
        })
        headAdapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder?>?, view: View?, position: Int) {
                // Tapping the chip that is already selected does nothing, which avoids reloading
                // the same category.
                if ((headAdapter.data[position] as OutdoorSportFilterBean).isCheck ==false){
                    // Only one chip is checked at a time: all are cleared, and then the tapped one
                    // is set.
                    for (bean in headAdapter.data){
                        bean.isCheck=false
                    }
                    (headAdapter.data[position] as OutdoorSportFilterBean).isCheck=true
                    categoryid=(headAdapter.data[position] as OutdoorSportFilterBean).id
                    headAdapter.notifyDataSetChanged()
                    recyclerviewHead.scrollToPosition(position)
                    // A new category starts from page 0, so the old category's items are replaced
                    // rather than mixed in.
                    pageindex=0
                    initDatas()
                }

            }
        })
        listAdapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder?>?, view: View?, position: Int) {
                // Each grid item carries its own actionurl, which UrlUtil opens.
                UrlUtil.handelUrl(mContext,(listAdapter.data[position] as ResClassDistinctionBean.ResClassDistinctionData.ItemlistBean). actionurl,true)
            }
        })
    }

    override fun getDataSuccess(`object`: Any?, requestType: String?) {
        // Only replies tagged with this request name are handled; other tags are ignored.
        when(requestType){
            "getArtGradingTestVideoList"->{
                val bean= `object` as ResClassDistinctionBean?
                val data= bean?.data
                // Page 0 replaces the whole list (null clears it), and later pages append their
                // items if there are any.
                if (pageindex==0){
                    listAdapter.setNewData(data?.itemlist)
                }else{
                    data?.itemlist?.let { listAdapter.addData(it) }
                }
                // The elvis operator binds tighter than ==, so a null or empty page gives size 0
                // and turns off further load-more. For example, a page of 6 items keeps it on, and
                // a page of 0 items turns it off.
                smartRefreshLayout.setNoMoreData(if (data?.itemlist?.size?:0 ==0) true else false)
            }
        }
    }

    // Called after each request; it stops both the refresh and load-more animations, whichever one
    // started the request.
    override fun finishRequest() {
        hidLoadView()
        smartRefreshLayout.finishLoadMore()
        smartRefreshLayout.finishRefresh()
    }

    override fun onShowError() {
        showErrorView()
    }

    override fun setLayoutId(): Int =R.layout.activity_class_distinction

    override fun initIntentData() {
        // Both extras are stored before the views are built; title and filters may be null if the
        // starter omitted them.
        title= intent.getStringExtra("title")
        filters= intent.getStringExtra("filters")
    }
    private val headAdapter: ClassDistinctionHeadAdapter by lazy { ClassDistinctionHeadAdapter() }
    private val listAdapter: ClassDistinctionAdapter by lazy { ClassDistinctionAdapter() }
    private var title: String? =""
    private var filters: String? =""
    // The category id sent with each request; "0" is used when no filters are given, and otherwise
    // it is replaced by the selected chip's id.
    private var categoryid="0"
    companion object {
         /**
          * Passes the toolbar title and the filter JSON array string that initFilters parses.
          */
         fun startActivity(context: Context,title:String,filters:String){
            val intent= Intent(context,ClassDistinctionActivity::class.java)
            intent.putExtra("title",title)
            intent.putExtra("filters",filters)
            context.startActivity(intent)
        }

    }
}
