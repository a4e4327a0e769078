/*
 * A screen that shows the full main-page menu in a five-column grid and opens each entry's action
 * URL when it is tapped. The menu list comes from MoreFunctionPresenter: initDatas shows the
 * loading view and asks for the list. The reply comes back through getDataSuccess under the
 * "getMainPageAllMenuList" tag and fills the adapter. finishRequest hides the loading view, and
 * onShowError shows the error view.
 */
package com.belnerel.dingdong.clients.activity.guide

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.belnerel.dingdong.clients.R
import com.belnerel.dingdong.clients.activity.guide.presenter.MoreFunctionPresenter
import com.belnerel.dingdong.clients.adapter.ParentMainPageMenuRecycleAdapter
import com.belnerel.dingdong.clients.util.UrlUtil
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResMainPageAllMenuBean
import com.belnerel.dingdong.module_common.mvp.bean.localbean.MainPageMenuData
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView

class MoreFunctionActivity : NewBaseActivity<HaveErrorAndFinishView, MoreFunctionPresenter>(),HaveErrorAndFinishView {

    private var toolbar: Toolbar? = null
    /**
     * Built on first use, so initViews and initListeners share one adapter instance.
     */
    private val menuRvAdapter: ParentMainPageMenuRecycleAdapter by lazy {
        ParentMainPageMenuRecycleAdapter(R.layout.parent_main_page_menu_item_layout2) }
    override fun createPresenter(): MoreFunctionPresenter {
        return  MoreFunctionPresenter(mContext)
    }

    override fun initViews() {
       toolbar =  findView(R.id.toolbar)
        initToolbarHelper()
        val recyclerview = findViewById<RecyclerView>(R.id.recyclerview)
        // Five columns per row: for example 12 menu items lay out as rows of 5, 5 and 2.
        recyclerview.layoutManager = GridLayoutManager(mContext, 5)
        menuRvAdapter.bindToRecyclerView(recyclerview)
    }

    private fun initToolbarHelper() {
        setSupportActionBar(toolbar)
        // Shows a back arrow in the toolbar next to the "更多" title.
        supportActionBar?.title = "更多"
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun initDatas() {
        showLoadView()
        requestData()
    }

    override fun requestData() {
        mPresenter.getMainPageAllMenuList()
    }

    override fun initListeners() {
        menuRvAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                // Every adapter item is cast to MainPageMenuData, so the list passed to setNewData
                // must hold only that type.
                val data = menuRvAdapter.data[i] as MainPageMenuData
                // Clicks are handed to UrlUtil with the item's actionurl, so where a tap leads
                // depends on the URL the server sent.
                UrlUtil.handelUrl(mContext, data.actionurl, true)
            }
        }
    }

    override fun getDataSuccess(obj: Any?, tag: String?) {
        when(tag){
            "getMainPageAllMenuList" ->{
                // A null result leaves the grid as it is and skips the cast below.
                if (obj == null) return
                val resMainPageAllMenuBean = obj as ResMainPageAllMenuBean
                val list = resMainPageAllMenuBean.data?.menulist
                // Replaces the adapter contents only when menulist is present; a missing data or
                // menulist keeps the items already shown.
                list?.let {
                    menuRvAdapter.setNewData(list)
                }
            }
        }
    }

    override fun finishRequest() {
        hidLoadView()
    }

    override fun onShowError() {
        showErrorView()
    }

    override fun setLayoutId(): Int = R.layout.activity_more_function

    companion object {
        /**
         * Starts this screen with a plain Intent that carries no extras, since the screen loads
         * its own data.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MoreFunctionActivity::class.java))
        }
    }
}
