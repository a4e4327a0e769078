/*
 * A screen for reviewing and editing the extra kindergartens attached to a training record, then
 * submitting them as a JSON array. The record id and role come in as intent extras. The presenter
 * loads the main kindergarten and the existing extra ones. Picking a row's area asks the presenter
 * for the kindergartens in that district, and picking one fills in that row. Every presenter
 * result comes back through getDataSuccess, keyed by request name. checkPos is the only link
 * between a tapped row and the dialog callbacks that later write into it.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity.concentrate

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnotro.lib.utils.AsStrUtils
import com.alibaba.fastjson.JSONArray
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ConcentrateKindergartenBean
import com.belnerel.dingdong.module_common.mvp.bean.localbean.InputConcentrateOtherKindergartenBean
import com.belnerel.dingdong.module_common.mvp.bean.localbean.KindergartenListItemData
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_common.utils.LogUtil
import com.belnerel.dingdong.module_common.view.dialog.AreaSelectorDialog
import com.belnerel.dingdong.module_common.view.dialog.OneBtnDialog
import com.belnerel.dingdong.module_workspace.R
import com.belnerel.dingdong.module_workspace.my_training.adapter.ConcentrateOtherGartenApater
import com.belnerel.dingdong.module_workspace.my_training.presenter.InputCultivatePresenter
import com.belnerel.dingdong.module_workspace.view.dialog.SchoolBottomDialog

/**
 * The activity is also the presenter's view, so the presenter reports success through
 * getDataSuccess, completion through finishRequest and failure through onShowError.
 */
class ConcentrateKindergartenListActivity :NewBaseActivity<HaveErrorAndFinishView,InputCultivatePresenter>(),HaveErrorAndFinishView {
    private var role:String?=null
    /**
     * recordid stays null until initIntentData runs; while it is null, both the list request and
     * the submit request are skipped by their let blocks.
     */
    private var recordid:String?=null
    private val adapter=ConcentrateOtherGartenApater()
    /**
     * Holds the main kindergarten's area id once the list loads, or empty text before that; it is
     * only passed on to ConcentrateInputActivity after a successful submit.
     */
    private var addressId=""

    companion object {
        /**
         * The extra keys "role" and "recordid" must match the ones read back in initIntentData.
         */
        fun startActivity(context: Context,role:String,recordid:String){
            val intent= Intent(context,ConcentrateKindergartenListActivity::class.java)
            intent.putExtra("role",role)
            intent.putExtra("recordid",recordid)
            context.startActivity(intent)
        }
    }
    override fun setLayoutId(): Int {
        return R.layout.activity_concentrate_kindergarten_list
    }

    override fun createPresenter(): InputCultivatePresenter {
        return InputCultivatePresenter(mContext)
    }

    override fun initViews() {
        findViewById<RecyclerView>(R.id.recycleView).layoutManager=LinearLayoutManager(mContext)
        // The adapter is bound to the same RecyclerView that was given its layout manager on the
        // line above.
        adapter.bindToRecyclerView(findViewById(R.id.recycleView))
    }

    override fun initDatas() {
        showLoadView()
        requestData()
    }

    override fun requestData() {
        // The reply arrives in getDataSuccess under the request type
        // "getConcentrateKindergartenList".
        recordid?.let { mPresenter.getConcentrateKindergartenList(it) }
    }

    override fun initListeners() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // The row index is saved before the area dialog opens, because the dialog's confirm
        // callback and the later school dialog both write into adapter.data[checkPos].
        adapter.setCallBakc(object :ConcentrateOtherGartenApater.CallBack{
            override fun choiceAddress(posi: Int) {
                checkPos=posi
                showAddressDialog()
            }
        })
        findViewById<TextView>(R.id.tv_add).setOnClickListener {
            // A blank row goes in at position 0, which shifts every existing row down by one; the
            // list then scrolls up so the new row is visible.
            adapter.addData(0,InputConcentrateOtherKindergartenBean())
            findViewById<RecyclerView>(R.id.recycleView).smoothScrollToPosition(0)
        }
        findViewById<Button>(R.id.btn_input).setOnClickListener {
            // Each row is checked in order: area code, kindergarten name, principal name, then
            // phone. The first empty field shows a toast and ends the click without a request, so
            // the loading view is never shown. An empty list passes the checks and is submitted.
            for (bean in adapter.data){
                if(StringUtils.isEmpty(bean.areacode)){
                    ToastUtils.showShort("请先选择园所地址")
                    return@setOnClickListener
                }else if(StringUtils.isEmpty(bean.kindergartenname)){
                    ToastUtils.showShort("请先输入园所名称")
                    return@setOnClickListener
                }else if(StringUtils.isEmpty(bean.name)){
                    ToastUtils.showShort("请先输入园长姓名")
                    return@setOnClickListener
                }else if(StringUtils.isEmpty(bean.phone)){
                    ToastUtils.showShort("请先输入园长电话")
                    return@setOnClickListener
                }
            }
            showLoadView()
            // Every adapter row is serialised, including manually entered rows whose
            // kindergartenid is "0".
            val json = JSONArray.toJSONString(adapter.data)
            LogUtil.e("hththt",json.toString())
            recordid?.let { mPresenter.bindConcentrateOtherKindergarten(it,json) }

        }
    }

    override fun initIntentData() {
        recordid=intent.getStringExtra("recordid")
        role=intent.getStringExtra("role")
    }

    override fun finishRequest() {
        hidLoadView()
    }

    override fun getDataSuccess(obj: Any?, requestType: String?) {
        when(requestType){
            "getConcentrateKindergartenList"->{
                if(obj!=null){
                    // This branch relies on the presenter delivering a ConcentrateKindergartenBean
                    // for this request type.
                    val bean=obj as ConcentrateKindergartenBean
                    if(bean.data?.mainkinder!=null){
                        val mainkinder: ConcentrateKindergartenBean.DataBean.MainkinderBean = bean.data!!.mainkinder

                        findViewById<TextView>(R.id.tv_garden_name).text=mainkinder.kindergarten?.name
                        addressId=mainkinder.address.areaid
                            // The click listener captures this mainkinder, so the details screen
                            // opens the kindergarten from the most recent load.
                            findViewById<LinearLayout>(R.id.ll_first_garden).setOnClickListener {
                                ConcentrateFirstGardenDetailsActivity.startActivity(mContext,mainkinder.kindergarten?.id)
                            }
                    }
                    if(bean.data!=null &&bean.data!!.otherkinderlist!=null){
                        val list= mutableListOf<InputConcentrateOtherKindergartenBean>()
                        for (otherkinderlistDataObj in bean.data!!.otherkinderlist) {
                            list.add(InputConcentrateOtherKindergartenBean(
                                otherkinderlistDataObj.address.areaid,
                                otherkinderlistDataObj.address.areaname,
                                otherkinderlistDataObj.kindergarten.id,
                                otherkinderlistDataObj.kindergarten.name,
                                otherkinderlistDataObj.principal.name,
                                otherkinderlistDataObj.principal.phone
                            ))
                        }
                        // Pads the list to at least three rows. For example, one returned
                        // kindergarten gives likeSize 2, so two blank rows are added for three in
                        // total. Five returned gives -2, so nothing is added.
                        val likeSize=3-list.size
                        if(likeSize>0){
                            for (i in 0 until  likeSize){
                                list.add(InputConcentrateOtherKindergartenBean())
                            }
                        }
                        // The rows are replaced only when otherkinderlist is present; otherwise
                        // the adapter keeps its current rows.
                        adapter.setNewData(list)
                    }

                }
            }
            "getKindergartenList"->{
                // An empty district result does not open a picker. Instead it clears the row's
                // name and sets the id marker "0", so the user types the name by hand.
                if((obj as List<KindergartenListItemData>).isNotEmpty()){
                    showSchoolBottomDialog(obj)
                }else{

                    val oneBtnDialog=OneBtnDialog(mContext)
                    adapter.data[checkPos].kindergartenname=""
                    adapter.data[checkPos].kindergartenid="0"
                    adapter.notifyDataSetChanged()
                    oneBtnDialog.setMessage("未找到合作园所数据,请手动输入")
                    oneBtnDialog.show()

                }

            }
            "bindConcentrateOtherKindergarten"->{
                // A null recordid or role is sent on as empty text. Finishing this screen means
                // Back from the next screen skips it.
                ConcentrateInputActivity.startActivity(mContext,recordid?:"","concentrate",role?:"",addressId)
                finish()
            }
        }
    }

    override fun onShowError() {
        showErrorView()
    }

    /**
     * Defaults to row 0 and is overwritten only by choiceAddress.
     */
    private var checkPos=0
    /**
     * 选择地址
     */
    private fun showAddressDialog(){
        val areaAddressDialog= AreaSelectorDialog(this)
        areaAddressDialog.setLsn(object :AreaSelectorDialog.onConfirmDialogListener{
            override fun onConfirm(addressStr: String, mCurrentDisstrictId: String) {
                // The address text and district id are always stored; the kindergarten lookup runs
                // only when the district id is non-empty.
                adapter.data[checkPos].address=addressStr
                adapter.data[checkPos].areacode=mCurrentDisstrictId
                adapter.notifyDataSetChanged()
                if(!AsStrUtils.isEmpty(mCurrentDisstrictId)){
                    showLoadView()
                    // The reply is handled in getDataSuccess under "getKindergartenList".
                    mPresenter.getKindergartenList(mCurrentDisstrictId)
                }
            }
            override fun onCancel() {
            }
        })
        areaAddressDialog.show()
    }
    private fun showSchoolBottomDialog(dialogList:List<KindergartenListItemData>){

        val showRestSchoolDialog= SchoolBottomDialog(this)
        // With both outside-touch and Back disabled, the dialog only closes through an item pick
        // or its button.
        showRestSchoolDialog.setCanceledOnTouchOutside(false)
        showRestSchoolDialog.setCancelable(false)
        showRestSchoolDialog.setLsit(dialogList)
        showRestSchoolDialog.setLsn(object :SchoolBottomDialog.onShcoolBottomDialogListener{
            override fun onItemClick(position: Int,  id: String,  name: String) {
                adapter.data[checkPos].kindergartenname=name
                adapter.data[checkPos].kindergartenid=id
                // Choosing a kindergarten also fills in its principal's name and phone from the
                // same list entry.
                // position counts the dialog's filtered rows once its search shows: look the pick up by id
                val picked = dialogList.first { it.kindergartenid == id }
                // The principal fields are overwritten even if the user had already typed them for
                // this row.
                adapter.data[checkPos].name=picked.principalname
                adapter.data[checkPos].phone=picked.principalphone
                adapter.notifyDataSetChanged()

            }

            // The button leads to the same manual-entry state as an empty district result: a blank
            // name with id "0".
            override fun onBtnClick() {
                adapter.data[checkPos].kindergartenname=""
                adapter.data[checkPos].kindergartenid="0"
                adapter.notifyDataSetChanged()
            }

        })
        showRestSchoolDialog.show()

    }

}
