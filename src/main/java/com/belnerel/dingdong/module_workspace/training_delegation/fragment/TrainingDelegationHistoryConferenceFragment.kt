/*
 * Shows a paged, pull-to-refresh history list of conference trainings for one area, loaded through
 * TrainingDelegationPresenter. newInstance packs role and address into arguments, and onCreate
 * unpacks them for initViews and requestData. initViews labels the address through the bundled
 * province_data.json and locks the area picker for non-admin roles. Refresh, load-more and the
 * city dialog change the shared areaid and pageindex, then call requestData; getDataSuccess
 * replaces or appends rows based on pageindex, and finishRequest ends every loading state.
 */
package com.belnerel.dingdong.module_workspace.training_delegation.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnotro.lib.utils.AsStrUtils
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.StringUtils
import com.belnerel.dingdong.module_common.application.BaseApplication
import com.belnerel.dingdong.module_common.mvp.base.NewBaseFragment
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResTrainingDeclareBean
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResTrainingHistoryBean
import com.belnerel.dingdong.module_common.mvp.bean.localbean.ProvinceData
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_common.view.dialog.CitySelectorDialog
import com.belnerel.dingdong.module_workspace.R
import com.belnerel.dingdong.module_workspace.training_delegation.adapter.TrainingDelegationHistoryConferenceAdapter
import com.belnerel.dingdong.module_workspace.training_delegation.presenter.TrainingDelegationPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 功能描述：大会培训的历史列表
 */
class TrainingDelegationHistoryConferenceFragment : NewBaseFragment<HaveErrorAndFinishView, TrainingDelegationPresenter>(), HaveErrorAndFinishView {

    /**
     * 页码
     */
    var pageindex =  0

    /**
     * Recyclerview
     */
    private var recyclerview: RecyclerView? = null

    /**
     * SmartRefreshLayout
     */
    private var smartrefreshlayout: SmartRefreshLayout? = null

    /**
     * addressBean
     */
    private var addressBean: ResTrainingDeclareBean.ResTrainingDeclareData.ResTrainingDeclareListBean.AddressBean? = null

    /**
     * Role
     */
    private var role: String = ""

    var tvAddress: TextView? = null
    /**
     * Area id sent with each request; starts as "0" and is replaced by addressBean's areaid or by
     * a district chosen in the dialog.
     */
    var areaid = "0"

    //列表适配器
    private  val listAdapter: TrainingDelegationHistoryConferenceAdapter by lazy {
        TrainingDelegationHistoryConferenceAdapter()
    }

    companion object {
        /**
         * Both values go into the arguments Bundle; the address bean is stored as Serializable and
         * may be null.
         */
        fun newInstance(role: String, addressBean :ResTrainingDeclareBean.ResTrainingDeclareData.ResTrainingDeclareListBean.AddressBean? ): TrainingDelegationHistoryConferenceFragment {
            val args = Bundle()
            args.putString("role", role)
            args.putSerializable("addressBean", addressBean)
            val fragment = TrainingDelegationHistoryConferenceFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun setLayoutId(): Int = R.layout.fragment_training_delegation_history_conference

    override fun createPresenter(): TrainingDelegationPresenter = TrainingDelegationPresenter(mContext)

    /**
     * The adapter shows the empty_view layout whenever it holds no rows.
     */
    override fun initViews() {
        recyclerview = findView(R.id.recyclerview)
        smartrefreshlayout = findView(R.id.smartrefreshlayout)
        tvAddress = findView(R.id.tvAddress)
        //列表
        recyclerview?.layoutManager = LinearLayoutManager(mContext)
        //绑定适配器
        listAdapter.bindToRecyclerView(recyclerview)
        //列表空数据显示
        listAdapter.setEmptyView(R.layout.empty_view)

        // The address lookup and the role lock run only when an address was passed; otherwise
        // tvAddress stays clickable for every role.
        if(addressBean != null){
            try {
                // Any failure while reading or parsing the asset, or converting areaid, is
                // swallowed by the catch below, leaving the label and stored indexes unchanged.
                val `is` =  mContext.getAssets().open("province_data.json");
                var jsonData= AsStrUtils.convertStreamToString(`is`);
                var provinceData = JSON.parseObject(jsonData, ProvinceData::class.java);
                if (provinceData != null) {
                    if(provinceData.root != null && provinceData.root.province != null){
                        for (i in 0 until provinceData.root.province.size) {
                            var p = provinceData.root.province[i];
                            if (p != null && p.city != null) {
                                for (n in 0 until p.city.size) {
                                    var c = p.city[n];
                                    // The loop does not break, so if several cities match, the
                                    // last match wins.
                                    if(c.id == addressBean!!.areaid.toInt()){
                                        if(tvAddress != null){
                                            tvAddress!!.setText(addressBean?.areaname.toString())
                                        }
                                        // Saves the province position i and city position n as int
                                        // preferences under the keys "provinceindex" and
                                        // "cityindex".
                                        BaseApplication.spUtil.setIntPreference(getContext(), "provinceindex", i);
                                        BaseApplication.spUtil.setIntPreference(getContext(), "cityindex", n);
                                    }
                                }
                            }
                        }
                    }
                }
            }catch (e:Exception){
            }

            // Falls back to "0" if areaid is null.
            areaid = addressBean?.areaid ?: "0";

            //非管理员不可切换地区
            if(role != "admin"){
                if(tvAddress != null){
                    tvAddress!!.setEnabled(false)
                }
                if(tvAddress != null){
                    tvAddress!!.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
        }
    }

    override fun initDatas() {
        showLoadView()
        requestData()
    }

    /**
     * One request per call, sending role, areaid and pageindex; the reply arrives in
     * getDataSuccess under the "getLargeMeetingTrainingHistoryList" request type.
     */
    override fun requestData() {
        mPresenter.getLargeMeetingTrainingHistoryList(role, areaid, pageindex)
    }

    override fun initListeners() {

        smartrefreshlayout?.setOnRefreshLoadMoreListener((object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Each load-more asks for the next page, for example 0 then 1 then 2; a non-zero
                // page makes getDataSuccess append.
                pageindex++
                requestData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 0 makes getDataSuccess replace the whole list.
                pageindex = 0
                requestData()
            }
        }))
        if(tvAddress != null){
            tvAddress!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val citySelectorDialog =
                        CitySelectorDialog(mContext);
                    citySelectorDialog.setLsn(object : CitySelectorDialog.onConfirmDialogListener {
                        // An empty name keeps the current label, and an empty district id triggers
                        // no reload.
                        override fun onConfirm(str: String, mCurrentDisstrictId :String ) {
                            if (!StringUtils.isEmpty(str)) {
                                if(tvAddress != null){
                                    tvAddress!!.setText(str);
                                }
                            }
                            //刷新数据
                            if (!StringUtils.isEmpty(mCurrentDisstrictId)) {
                                areaid = mCurrentDisstrictId;
                                // The list restarts at page 0 for the new area, so its first page
                                // replaces the old rows.
                                pageindex = 0;
                                requestData();
                            }
                        }

                        override fun onCancel() {}
                    })
                    citySelectorDialog.show();
                }
            })
        }
    }

    override fun getDataSuccess(`object`: Any?, requestType: String?) {
        when (requestType) {
            "getLargeMeetingTrainingHistoryList" -> {
                // A null reply or missing data leaves list1 null: on page 0 this still reaches
                // setNewData, on later pages nothing is added.
                val trainingHistoryBean = `object` as ResTrainingHistoryBean?
                val list1 = trainingHistoryBean?.data?.list
                if (pageindex == 0) {
                    listAdapter.setNewData(list1)
                } else if (list1 != null) {
                    listAdapter.addData(list1)
                }
                // An empty or null page marks the end of the data, so load-more stops; for example
                // page 3 returning 0 items shows no-more-data, and so does an empty page 0.
                smartrefreshlayout?.setNoMoreData((list1?.size?:0) == 0)
                return
            }
            else -> {
            }
        }
    }

    /**
     * Ends both the refresh and the load-more animations, since either gesture may have started
     * the request.
     */
    override fun finishRequest() {
        hidLoadView()
        smartrefreshlayout?.finishRefresh()
        smartrefreshlayout?.finishLoadMore()
    }

    override fun onShowError() {
        showErrorView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws if "role" is absent; newInstance always puts it.
            role = it.getString("role")!!
            // The cast keeps null when no address was passed.
            addressBean = it.getSerializable("addressBean") as ResTrainingDeclareBean.ResTrainingDeclareData.ResTrainingDeclareListBean.AddressBean?
        }
    }
}
