/*
 * Shows the full details of one training record. The record id and category come in as Intent
 * extras and are sent together to the presenter's getTrainingDetail. When the result arrives,
 * getDataSuccess fills the speaker, date, type, content, duration, area, count and result fields,
 * and loads the attachment images into a horizontal list. Tapping an image passes a copy of every
 * attachment and the tapped index to an image browser. That browser comes from an IMainProvider
 * looked up through ARouter the first time it is needed.
 */
package com.belnerel.dingdong.module_workspace.my_training.activity.meeting

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.StringUtils
import com.belnerel.dingdong.module_common.Router.Provider.IMainProvider
import com.belnerel.dingdong.module_common.mvp.base.NewBaseActivity
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.TrainingDetailBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_common.utils.AppUtil
import com.belnerel.dingdong.module_workspace.R
import com.belnerel.dingdong.module_workspace.my_training.adapter.CreateTrainingRecordAdapter
import com.belnerel.dingdong.module_workspace.my_training.presenter.InputCultivatePresenter
import kotlinx.android.synthetic.main.activity_meeting_details.*

class MeetingDetailsActivity : NewBaseActivity<HaveErrorAndFinishView, InputCultivatePresenter>(), HaveErrorAndFinishView {
    override fun setLayoutId() = R.layout.activity_meeting_details

    override fun createPresenter(): InputCultivatePresenter = InputCultivatePresenter(mContext)

    override fun initViews() {
        // The list scrolls horizontally and is not reversed, so attachments run left to right in
        // data order.
        recycleView_look.layoutManager=LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false)
        imageAdapter.bindToRecyclerView(recycleView_look)
    }

    private val imageAdapter=CreateTrainingRecordAdapter(R.layout.item_create_training_record_adapter)
    // lazy defers the ARouter lookup to the first image tap; the cast throws if the
    // "/main/mainService" route gives something other than an IMainProvider.
    private val mainProvider by lazy { ARouter.getInstance().build("/main/mainService").navigation(mContext) as IMainProvider }

    companion object {
        fun startActivity(context: Context,recordid:String,category:String){
            val intent=Intent(context,MeetingDetailsActivity::class.java)
            intent.putExtra("recordid",recordid)
            intent.putExtra("category",category)
            context.startActivity(intent)
        }
    }
// Defaults to an empty string, so a request is still sent with "" when the extra is missing.
private var recordid:String = ""
    private var category:String =""
    override fun initDatas() {
        showLoadView()
        requestData()
    }

    override fun requestData() {
        mPresenter.getTrainingDetail(recordid,category)
    }

    override fun initListeners() {
        iv_back.setOnClickListener { finish() }
        imageAdapter.setOnItemClickListener { adapter, view, i ->
            var list=ArrayList<String>()
            // Copies the adapter's strings into a new list, so the browser gets every image along
            // with the tapped index i.
            list.addAll(imageAdapter.data)
            mainProvider.gotoImageListBrowseActivity(mContext,i,list,"list")
        }
    }

    override fun finishRequest() {
        hidLoadView()
    }

    override fun getDataSuccess(obj: Any?, requestType: String?) {
        // A null result is ignored and leaves the fields unchanged.
        obj?.let {
            when(requestType){
                "getTrainingDetail"->{
                    // Throws if the presenter hands back another type under this tag.
                    var bean=obj as TrainingDetailBean
                    bean?.data?.record?.let {
                        tvFirstSpeaker.text=it.master.name
                        var list=ArrayList<String>()
                        // Collects each second speaker's name in order; AppUtil.listToStr then
                        // joins them into one text.
                        it.secondlist.forEachIndexed{i,item->
                            list.add(item.name)
                        }
                        tvSecondSpeaker.text= AppUtil.listToStr(list)
                        create_trainingrecord_info_date_tv.text=it.trainingdate
                        tvTrainingType.text=it.trainingtype.typename
                        create_trainingrecord_info_content_tv.text=it.information
                        tvDuration.text=it.trainingduration
                        tvArea.text=it.address.areaname
                        tvNum.text=it.kindergartennum
                       ProjectName.text=it.exname
                        // attachlist holds the image strings that the click listener later copies
                        // for the browser.
                        imageAdapter.setNewData(it.attachlist)
                        tvPeopleNum.text=it.personnum
                        // StringUtils.isEmpty is true for both null and "", so either case shows
                        // "--" instead of a blank field.
                        tvNowResult.text=if (StringUtils.isEmpty(it.feedback)) "--" else it.feedback
                        tvNestResult.text=if (StringUtils.isEmpty(it.advice)) "--" else it.advice
                    }
                }
            }
        }
    }

    override fun onShowError() {showErrorView() }

    override fun initIntentData() {
        // A null Intent or a missing extra falls back to "", so both fields are never null.
        recordid=intent?.getStringExtra("recordid")?:""
        category=intent?.getStringExtra("category")?:""
    }
}
