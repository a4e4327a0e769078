/*
 * Shows a paged history of basic-training records, filtered by role, area id and kindergarten id,
 * with a pull-to-refresh and load-more list. onCreate reads the role and optional address from the
 * arguments. initViews uses the address to label the area control, and initDatas sends the first
 * request through the presenter. Results return through getDataSuccess, keyed by request-type
 * string, and finishRequest then clears the loading view and both refresh indicators. The area
 * picker, the kindergarten picker and the paging listeners share areaid, kindergartenid and
 * pageindex; changing a filter resets pageindex to 0 so the next result replaces the list instead
 * of appending to it.
 */
package com.belnerel.dingdong.module_workspace.training_delegation.fragment

import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnotro.lib.utils.AsStrUtils
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.belnerel.dingdong.module_common.application.BaseApplication
import com.belnerel.dingdong.module_common.mvp.base.NewBaseFragment
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResTrainingDeclareBean
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResTrainingHistoryBean
import com.belnerel.dingdong.module_common.mvp.bean.localbean.KindergartenListItemData
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ProvinceData
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_common.view.dialog.CitySelectorDialog
import com.belnerel.dingdong.module_common.view.dialog.MyBottomSheetDialog
import com.belnerel.dingdong.module_common.view.dialog.OneBtnDialog
import com.belnerel.dingdong.module_workspace.R
import com.belnerel.dingdong.module_workspace.training_delegation.adapter.TrainingDelegationHistoryBaseAdapter
import com.belnerel.dingdong.module_workspace.training_delegation.presenter.TrainingDelegationPresenter
import com.belnerel.dingdong.module_workspace.view.dialog.SchoolBottomDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class TrainingDelegationHistoryBaseFragment(): NewBaseFragment<HaveErrorAndFinishView,TrainingDelegationPresenter>(),HaveErrorAndFinishView{
    private var role = ""
    /**
     * "0" means no area is chosen yet; the kindergarten click handler refuses to query while it
     * holds this value.
     */
    private var areaid = "0"
    /**
     * Sent as "0" until a kindergarten is picked, and reset to "0" whenever the area changes.
     */
    private var kindergartenid = "0"
    private var addressBean: ResTrainingDeclareBean.ResTrainingDeclareData.ResTrainingDeclareListBean.AddressBean?=null
    /**
     * Zero-based page number; getDataSuccess replaces the list when it is 0 and appends for any
     * higher page.
     */
    private var pageindex = 0

    private var recyclerview : RecyclerView? = null
    private var smartrefreshlayout : SmartRefreshLayout? = null
    private val listAdapter by lazy { TrainingDelegationHistoryBaseAdapter() }
    private var tvAddress: TextView? = null
    private var tvGardenName: TextView? = null
    companion object {
        /**
         * The bundle keys "role" and "addressBean" must match the ones read back in onCreate.
         */
        fun newInstance(role: String,addressBean: ResTrainingDeclareBean.ResTrainingDeclareData.ResTrainingDeclareListBean.AddressBean?) = TrainingDelegationHistoryBaseFragment().apply {
            arguments = Bundle().apply {
                putString("role", role)
                putSerializable("addressBean",addressBean)
            }
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_training_delegation_history_base
    }

    override fun createPresenter(): TrainingDelegationPresenter {
        return TrainingDelegationPresenter(mContext)
    }
    override fun onShowError() {
        showErrorView()
    }
    override fun initViews() {
        recyclerview = findView(R.id.recyclerview)
        smartrefreshlayout = findView(R.id.smartrefreshlayout)
        tvAddress = findView(R.id.tvAddress)
        tvGardenName = findView(R.id.tvGardenName)

        recyclerview?.layoutManager = LinearLayoutManager(mContext)
        listAdapter.bindToRecyclerView(recyclerview)
        listAdapter.setEmptyView(R.layout.empty_view)

        // Relies on onCreate having already copied addressBean out of the arguments.
        if(addressBean != null){
            var bean: ProvinceData?
            try {
                // Loads the bundled province_data.json asset and scans every province's cities for
                // an id equal to areaid as an Int; a null or non-numeric areaid throws, and the
                // empty catch leaves the label unset.
                bean = JSON.parseObject(AsStrUtils.convertStreamToString(mContext.assets.open("province_data.json")), ProvinceData::class.java)
                bean?.root?.province?.forEachIndexed { index, it ->
                    it?.city?.forEachIndexed { index2, it1 ->
                        if(it1.id == addressBean?.areaid!!.toInt()){
                            tvAddress?.text = "${addressBean?.areaname}"
                            // A match at, for example, province 2 and city 5 stores 2 under
                            // "provinceindex" and 5 under "cityindex".
                            BaseApplication.spUtil.setIntPreference(context,"provinceindex",index)
                            BaseApplication.spUtil.setIntPreference(context,"cityindex",index2)
                        }
                    }
                }
            } catch (e: Exception) {
            }
            // Runs even when the lookup failed, so the first request is still filtered by the
            // given area.
            areaid = addressBean?.areaid ?: "0"
            // Only the "admin" role keeps the area control clickable; for any other role it is
            // disabled and its drawables are cleared.
            if(role != "admin"){
                tvAddress?.isEnabled = false
                tvAddress?.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
            }
        }
    }

    override fun initDatas() {
        showLoadView()
        requestData()
    }
    override fun requestData() {
        // Sends whatever filters and page are current, so callers must update state before
        // calling.
        mPresenter.getBasicTrainingHistoryList(role,areaid,kindergartenid,pageindex)
    }

    override fun initListeners() {
        smartrefreshlayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more asks for the next page, and the result is appended because pageindex
                // is now above 0.
                pageindex++
                requestData()
            }
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageindex = 0
                requestData()
            }
        })
        listAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = listAdapter.data[position] as ResTrainingHistoryBean.ResTrainingHistoryData.ResTrainingHistoryListBean
            when(view.id){
                R.id.tvSubject ->{
                    var dialog = MyBottomSheetDialog(mContext)
                    // Shows the record's course names in a bottom sheet; bean.courselist is used
                    // directly without a null check.
                    dialog.setList(bean.courselist.map { it.name })
                    dialog.setTitlestr("培训科目如下")
                    dialog.show()
                }
            }
        }
        tvAddress?.setOnClickListener {
            var dialog = CitySelectorDialog(mContext)
            dialog.setLsn(object : CitySelectorDialog.onConfirmDialogListener{
                override fun onConfirm(addressStr: String, mCurrentDisstrictId: String) {
                    if (!StringUtils.isEmpty(addressStr)) {
                        tvAddress?.text = addressStr
                    }
                    // Only a non-empty district id changes the filter: the old kindergarten choice
                    // is cleared and page 0 is requested, so the new result replaces the list.
                    if (!StringUtils.isEmpty(mCurrentDisstrictId)) {
                        areaid = mCurrentDisstrictId
                        tvGardenName?.text = ""
                        kindergartenid = "0"
                        pageindex = 0
                        requestData()
                    }
                }
                override fun onCancel() {

                }
            })
            dialog.show()
        }

        tvGardenName?.setOnClickListener {
            // Kindergartens are looked up by area, so an area must be chosen first.
            if(areaid == "0"){
                ToastUtils.showShort("请先选择地区")
                return@setOnClickListener

            }
            showLoadView()
            // The list comes back in getDataSuccess under "getKindergartenListByCityId", where a
            // non-empty result opens the picker.
            mPresenter.getKindergartenListByCityId(areaid)
        }
    }

    override fun getDataSuccess(`object`: Any?, requestType: String?) {
        when (requestType) {
            "getBasicTrainingHistoryList" -> {
                val bean = `object` as ResTrainingHistoryBean?
                val list = bean?.data?.list
                // Page 0 replaces the adapter data, and a null list goes straight to setNewData;
                // for later pages a null list adds nothing.
                if(pageindex ==0){
                    listAdapter.setNewData(list)
                }else{
                    list?.apply {
                        listAdapter.addData(list)
                    }

                }
                // The elvis operator binds before ==, so a null or empty page marks no more data;
                // for example, if page 3 returns 0 items, further load-more is turned off.
                smartrefreshlayout?.setNoMoreData(list?.size ?:0 == 0)
            }
            "getKindergartenListByCityId" ->{
                // Unchecked cast; the presenter is expected to deliver a kindergarten list for
                // this request type.
                val list = `object` as List<KindergartenListItemData>
                if(list.isNotEmpty()){
                    showSchoolBottomDialog(list)
                }else{
                    val dialog = OneBtnDialog(mContext)
                    dialog.setMessage("未找到合作园所数据")
                    dialog.show()
                }
            }
        }
    }

    /**
     * 园所底部弹出框
     */
    private fun showSchoolBottomDialog(dialogList: List<KindergartenListItemData>) {
        val dialog = SchoolBottomDialog(mContext,false)
        dialog.setLsit(dialogList)
        dialog.setLsn(object : SchoolBottomDialog.onShcoolBottomDialogListener{
            override fun onItemClick(position: Int, id: String, name: String) {
                // Picking a kindergarten keeps the current area, restarts at page 0 and reloads.
                kindergartenid = id
                tvGardenName?.text = name
                pageindex = 0
                requestData()
            }
            override fun onBtnClick() {

            }
        })
        dialog.show()
    }

    /**
     * Called after each request; it stops both the refresh and load-more indicators, whichever one
     * started it.
     */
    override fun finishRequest() {
        hidLoadView()
        smartrefreshlayout?.finishRefresh()
        smartrefreshlayout?.finishLoadMore()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Runs before any request, so role holds the caller's value when requestData first
            // sends it.
            role = getString("role")
            addressBean = getSerializable("addressBean") as ResTrainingDeclareBean.ResTrainingDeclareData.ResTrainingDeclareListBean.AddressBean?
        }
    }

}
