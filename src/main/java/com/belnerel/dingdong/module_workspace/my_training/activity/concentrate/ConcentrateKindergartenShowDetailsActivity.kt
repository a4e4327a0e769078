/*
 * Shows the review details of one focus-training record: the main kindergarten's name at the top
 * and the other kindergartens in a list. The record id arrives as an Intent extra set by the
 * companion startActivity and is read in initIntentData. requestData asks the presenter for the
 * kindergarten list only when that id is present. The presenter answers through getDataSuccess
 * with a request-type tag: the main kindergarten fills the header, and the other kindergartens are
 * turned into row beans for the adapter.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity.concentrate

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ConcentrateKindergartenBean
import com.belnerel.dingdong.module_common.mvp.bean.localbean.InputConcentrateOtherKindergartenBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_workspace.R
import com.belnerel.dingdong.module_workspace.my_training.adapter.ConcentrateOtherGartenShowApater
import com.belnerel.dingdong.module_workspace.my_training.presenter.InputCultivatePresenter
import kotlinx.android.synthetic.main.activity_concentrate_kindergarten_show_details.*

/**
 * 聚焦培训其他园的审核详情
 */
class ConcentrateKindergartenShowDetailsActivity : NewBaseActivity<HaveErrorAndFinishView, InputCultivatePresenter>(), HaveErrorAndFinishView {
    override fun setLayoutId(): Int =R.layout.activity_concentrate_kindergarten_show_details

    override fun createPresenter(): InputCultivatePresenter = InputCultivatePresenter(mContext)

    override fun initViews() {
        recycleView.layoutManager =LinearLayoutManager(mContext)
        // The adapter is bound only after the layout manager is set, so the list has a vertical
        // layout from the start.
        adapter.bindToRecyclerView(recycleView)
    }

    private val adapter=ConcentrateOtherGartenShowApater()
    // Taken from the main kindergarten's area id on each successful load.
    private var addressId:String =""
    private var checkPos:Int =0
    // Stays null when the launching Intent has no "recordid" extra.
    private var recordid:String?=null

    companion object {
        fun startActivity(context: Context, recordid: String?){
            val intent=Intent(context,ConcentrateKindergartenShowDetailsActivity::class.java)
            // The key must match the one read in initIntentData.
            intent.putExtra("recordid",recordid)
            context.startActivity(intent)
        }
    }

    override fun initDatas() {
        showLoadView()
        requestData()
    }

    override fun requestData() {
        // With a null id no request is sent at all.
        recordid?.let { mPresenter.getConcentrateKindergartenList(it) }
    }

    override fun initListeners() {
        iv_back.setOnClickListener { finish() }
    }

    override fun finishRequest() {
        hidLoadView()
    }

    override fun getDataSuccess(obj: Any?, requestType: String?) {
        when(requestType){
            "getConcentrateKindergartenList"->{
                obj?.let {
                    // The cast throws if the presenter returns any other type for this tag.
                    var bean=obj as ConcentrateKindergartenBean
                    bean?.data?.mainkinder?.let {var mainkinderBean=it
                        mainkinderBean.let {
                            tv_garden_name.text=it.kindergarten?.name
                            // address is read without a null check, unlike kindergarten on the
                            // line above.
                            addressId=it.address.areaid
                            //点击了第一园
                            ll_first_garden.setOnClickListener {
                                ConcentrateFirstGardenDetailsActivity.startActivity(mContext,mainkinderBean.kindergarten?.id)
                            }
                        }
                    }
                    bean.data?.let {
                        var list= it.otherkinderlist
                        list?.let {
                            // Each entry copies area id and name, kindergarten id and name, and
                            // principal name and phone, in the constructor's order.
                            var beanList=ArrayList<InputConcentrateOtherKindergartenBean>()
                            it.forEachIndexed{index,bean->
                                beanList.add(InputConcentrateOtherKindergartenBean(bean.address.areaid,
                                        bean.address.areaname,bean.kindergarten.id,bean.kindergarten.name,
                                        bean.principal.name,bean.principal.phone))
                            }
                            // Replaces the rows rather than appending; when otherkinderlist is
                            // null this line is skipped and the old rows stay.
                            adapter.setNewData(beanList)
                        }
                    }
                }
            }
        }
    }

    override fun onShowError() {
        showErrorView()
    }

    override fun initIntentData() {
        recordid=intent.getStringExtra("recordid")
    }
}
