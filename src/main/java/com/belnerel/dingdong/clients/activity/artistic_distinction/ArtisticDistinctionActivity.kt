/*
 * Shows a screen with a full-width banner, a four-column menu grid and a vertical list, all filled
 * from a single presenter request. initViews sizes the banner and binds each adapter to its
 * RecyclerView, and initDatas then asks the presenter for the page. The reply comes back through
 * getDataSuccess, which hands the banner, menu and course data to their views. Every click on the
 * banner, a menu cell, a list row or a row's tvDetails button passes a URL from the clicked entry
 * to UrlUtil.handelUrl. bannerList is shared by setBannerView and the banner click listener, so
 * click positions map to the shown entries.
 */
package com.belnerel.dingdong.clients.activity.artistic_distinction

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.StringUtils
import com.google.android.material.appbar.AppBarLayout
import com.belnerel.dingdong.clients.R
import com.belnerel.dingdong.clients.activity.artistic_distinction.adapter.ArtisticDistinctionAdapter
import com.belnerel.dingdong.clients.activity.artistic_distinction.presenter.ArtisticDistinctionPresenter
import com.belnerel.dingdong.clients.adapter.ParentMainPageMenuRecycleAdapter
import com.belnerel.dingdong.clients.util.GlideImageLoader
import com.belnerel.dingdong.clients.util.UrlUtil
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResArtisticMainPageBean
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetOnlineClassMainPageBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import kotlinx.android.synthetic.main.activity_artistic_distinction.*

class ArtisticDistinctionActivity: NewBaseActivity<HaveErrorAndFinishView, ArtisticDistinctionPresenter>(),HaveErrorAndFinishView {

    companion object {
        /**
         * Starts the screen with a plain Intent that carries no extras, so the screen needs no
         * arguments.
         */
        fun startActivity(context: Context){
            context.startActivity(Intent(context,ArtisticDistinctionActivity::class.java))
        }
    }
    private var toolbar: Toolbar?=null

    override fun createPresenter(): ArtisticDistinctionPresenter =ArtisticDistinctionPresenter(mContext)


    private val menuRvAdapter: ParentMainPageMenuRecycleAdapter by lazy {  ParentMainPageMenuRecycleAdapter(R.layout.parent_main_page_menu_item_layout2) }
    private val listAdapter: ArtisticDistinctionAdapter by lazy { ArtisticDistinctionAdapter() }
    // Keeps the banner entries in the same order as the images given to the banner, because the
    // banner listener uses its position as an index here.
    private val bannerList = ArrayList<GetOnlineClassMainPageBean.BannerlistBean>()

    override fun initViews() {
        toolbar = findView<Toolbar>(R.id.toolbar)
        initToolbarHelper()
        initBanner()
        // Menu items are laid out four per row.
        recyclerviewMenu.layoutManager = GridLayoutManager(mContext, 4)
        menuRvAdapter.bindToRecyclerView(recyclerviewMenu)

        recyclerview.layoutManager=LinearLayoutManager(mContext)
        listAdapter.bindToRecyclerView(recyclerview)

    }
    private fun initBanner() {
        val h = resources.displayMetrics.widthPixels
        // Height is width * 21 / 50 with integer division; for example, a 1080 px wide screen
        // gives 22680 / 50 = 453 px.
        val layoutparams: LinearLayout.LayoutParams = AppBarLayout.LayoutParams(h, h * 21 / 50)
        banner.layoutParams = layoutparams

    }
    override fun initDatas() {
        requestData()

    }

    override fun requestData() {
        // getDataSuccess handles the reply under the request type of the same name.
        mPresenter.getArtGradingTestMainpage()
    }

    override fun initListeners() {
        menuRvAdapter.setOnItemClickListener { adapter, view, position ->
            UrlUtil.handelUrl(mContext,menuRvAdapter.data[position].actionurl,true)
        }
        banner.setOnBannerListener {
            UrlUtil.handelUrl(mContext,bannerList[it].actionurl,true)
        }
        listAdapter.setOnItemClickListener { adapter, view, position ->
            // 跳转详情页
            UrlUtil.handelUrl(mContext,listAdapter.data[position].detailurl,true)
        }
        // Only tvDetails reacts; it opens enrollurl, or detailurl when enrollurl is null or empty.
        // Clicks on other child views are ignored.
        listAdapter.setOnItemChildClickListener { adapter, view, position ->
            val itemData = listAdapter.data[position]
            when(view.id) {
                R.id.tvDetails ->{
                    UrlUtil.handelUrl(mContext,if(StringUtils.isEmpty(itemData.enrollurl)) itemData.detailurl else itemData.enrollurl,true)

                }
            }
        }
    }

    override fun getDataSuccess(obj: Any?, requestType: String?) {
        // Request types other than this one are ignored.
        when(requestType) {
            "getArtGradingTestMainpage" -> {
                // A null obj or null data leaves the current banner, menu and list unchanged.
                if (null != obj) {
                    val responseBean = obj as ResArtisticMainPageBean
                    responseBean?.let {
                        val data = responseBean.data
                        data?.let {
                            setBannerView(it.bannerlist)
                            menuRvAdapter.setNewData(it.menulist)
                            listAdapter.setNewData(it.courselist)
                        }
                    }

                }
            }
        }
    }
    private val glideImageLoader: GlideImageLoader by lazy { GlideImageLoader() }

    private fun setBannerView(list: List<GetOnlineClassMainPageBean.BannerlistBean>) {
        // The list is replaced rather than appended to, so a reload does not shift positions for
        // the click listener.
        bannerList.clear()
        bannerList.addAll(list)
        // Only the image URLs go to the banner, and start() restarts it with the new set.
        banner.setImages(bannerList.map { (it.bannerurl) })
                .setImageLoader(glideImageLoader).start()
    }

    override fun finishRequest() {
        // Hides the loading view once the request finishes.
        hidLoadView()
    }

    override fun onShowError() {
        showErrorView()
    }
    private fun initToolbarHelper() {
        // The toolbar must become the action bar before the title and home-button settings below
        // can apply; safe calls cover a null supportActionBar.
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle("艺术考级")
        with(supportActionBar){
            this?.setHomeButtonEnabled(true)
            this?.setDisplayHomeAsUpEnabled(true)
            this?.setDisplayShowHomeEnabled(true)}
    }

    override fun setLayoutId(): Int =R.layout.activity_artistic_distinction
}
