/*
 * Shows the outdoor sports main page as a single list. initDatas shows the loading view and asks
 * OutdoorSportsPresenter for the main page, then getDataSuccess fills the adapter with the
 * returned game list. finishRequest hides the loading view once the request ends. Errors switch to
 * the error view, and tapping a game passes its actionurl to UrlUtil.
 */
package com.belnerel.dingdong.clients.activity.outdoor_sports

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnerel.dingdong.clients.R
import com.belnerel.dingdong.clients.activity.outdoor_sports.adapter.OutdoorSportsAdapter
import com.belnerel.dingdong.clients.activity.outdoor_sports.presenter.OutdoorSportsPresenter
import com.belnerel.dingdong.clients.util.UrlUtil
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResOutdoorSportBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView

class OutdoorSportsActivity : NewBaseActivity<HaveErrorAndFinishView, OutdoorSportsPresenter>(),
    HaveErrorAndFinishView {
    private var toolbar: Toolbar? = null
    /**
     * Created on first use, so initViews binds the same adapter instance that initListeners and
     * getDataSuccess use later.
     */
    private val listAdapter: OutdoorSportsAdapter by lazy {
        OutdoorSportsAdapter()
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, OutdoorSportsActivity::class.java));
        }
    }

    override fun createPresenter(): OutdoorSportsPresenter {
        return OutdoorSportsPresenter(mContext)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_outdoor_sports
    }

    override fun initViews() {
        // The toolbar must be found before initToolbarHelper installs it as the support action
        // bar.
        this.toolbar = findView(R.id.toolbar) as Toolbar
        initToolbarHelper()
        val recyclerview: RecyclerView = findViewById(R.id.recyclerview)
        recyclerview.layoutManager = LinearLayoutManager(mContext)
        listAdapter.bindToRecyclerView(findViewById(R.id.recyclerview))
    }

    private fun initToolbarHelper() {
        setSupportActionBar(this.toolbar)
        // The title and the up arrow are set on the action bar installed just above; the safe
        // calls skip them if there is none.
        getSupportActionBar()?.setTitle("户外运动")
        getSupportActionBar()?.setHomeButtonEnabled(true)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()?.setDisplayShowHomeEnabled(true)
    }

    override fun initListeners() {
        listAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder?>,
                                     view: View,
                                     position: Int) {
                // The cast matches the outdoorGamelist items set in getDataSuccess; any other item
                // type would throw.
                val urlBean: ResOutdoorSportBean.ResOutdoorSportData.OutdoorGamelistBean =
                    listAdapter.data[position] as ResOutdoorSportBean.ResOutdoorSportData.OutdoorGamelistBean
                UrlUtil.handelUrl(mContext, urlBean.actionurl, true)
            }
        })
    }

    override fun initDatas() {
        showLoadView()
        requestData()
    }

    override fun requestData() {
        mPresenter.getOutdoorGameMainpage()
    }

    override fun getDataSuccess(`object`: Any?, requestType: String?) {
        // The request type tag filters out responses meant for other presenter calls.
        if (requestType == "getOutdoorGameMainpage") {
            val outdoorSports: ResOutdoorSportBean.ResOutdoorSportData? =
                `object` as ResOutdoorSportBean.ResOutdoorSportData?
            listAdapter.setNewData(outdoorSports?.outdoorGamelist);
            // The empty view is attached only after a response arrives, so the placeholder does
            // not appear while loading. A null list leaves the adapter empty, and the placeholder
            // then shows.
            listAdapter.setEmptyView(R.layout.empty_view)
        }
    }

    override fun finishRequest() {
        hidLoadView()
    }

    override fun onShowError() {
        showErrorView()
    }
}
