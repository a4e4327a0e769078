/*
 * Sends training-assessment requests through the inherited model and reports the results to a
 * HaveErrorAndFinishView. The requests fetch a training summary, add appraisers, submit feedback
 * and list a school's appraisers. Each method first copies the base presenter's current view into
 * mView and then starts an asynchronous call. Its callback passes results to getDataSuccess with a
 * string tag, and the view uses that tag to tell the responses apart, because all four requests
 * share that one method. Only getTrainingSummary overrides onError to report failures to the view.
 */
package com.belnerel.dingdong.module_common.mvp.presenter.PresenterImpl

import android.content.Context

import com.belnerel.dingdong.module_common.mvp.base.NewBasePresenter
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenAppraiserListBean
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.TrainingSummaryBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_common.network.RequestCallBack

class SubmitAssessorPresenter(context: Context) : NewBasePresenter<HaveErrorAndFinishView>(context) {
    /**
     * This field is overwritten at the start of every request, and the callbacks read it when they
     * fire, so a pending callback uses whichever view was set most recently.
     */
    private var mView: HaveErrorAndFinishView? = null

    /**
     * 请求获取课程总结数据
     */
    fun getTrainingSummary(recordid: String,role:String,category:String) {
        mView = view
        // If there is no view or no model, the request is dropped silently and no finishRequest
        // reaches the view.
        if (mView == null || mModel == null) return
        val map = HashMap<String, String>()
        map["recordid"] = recordid
        map["category"] = category
        map["role"] = role
        mModel!!.getTrainingSummary(map, mContext, object : RequestCallBack<ResBaseBean>() {
            override fun ongetDataSuccess(o: ResBaseBean) {
                // The cast assumes the model parses this endpoint into TrainingSummaryBean. Only
                // its data payload is forwarded.
                val summaryBean = o as TrainingSummaryBean
                mView!!.getDataSuccess(summaryBean.data, "getTrainingSummary")
            }

            override fun onError() {
                mView!!.onShowError()
            }

            override fun onFinish() {
                mView!!.finishRequest()
            }
        })
    }



    /**
     * 请求添加考核官
     */
    fun addAppraiser(recordid: String,appraiserjson: String) {

        val map = HashMap<String, String>()
        map["recordid"] = recordid
        map["appraiserjson"] = appraiserjson
        // Unlike the other requests, this one has no early return. A missing model skips the call
        // through the safe call, and a missing view only causes the callback results to be
        // dropped.
        mView = view
        mModel?.apply {
            addAppraiser(map, mContext, object : RequestCallBack<ResBaseBean>() {
                override fun ongetDataSuccess(t: ResBaseBean?) {
                    // Forwards the whole response, which may be null, instead of an unwrapped data
                    // payload.
                    mView?.getDataSuccess(t, "addAppraiser")
                }

                override fun onFinish() {
                    mView?.finishRequest()
                }
            })
        }
    }

    /**
     * 请求提交反馈信息
     */
    fun doTrainingFeedback(recordid: String
                           ,starttime: String
                           ,endtime: String
                           ,satisfaction: String
                           ,isdemonstrated: String
                           ,isinteracted: String) {
        mView = view
        if (mView == null || mModel == null) return

        // The feedback fields are passed as separate arguments, not in a map, and the whole
        // response reaches the view under the TrainingFeedback tag.
        mModel!!.doTrainingFeedback(recordid,starttime,endtime,satisfaction,isdemonstrated,isinteracted, mContext, object : RequestCallBack<ResBaseBean>() {
            override fun ongetDataSuccess(o: ResBaseBean) {
                mView!!.getDataSuccess(o, "TrainingFeedback")
            }

            override fun onFinish() {
                mView!!.finishRequest()
            }
        })
    }

    /**
     * 请求获取幼儿园考核官名单
     */
    fun getKindergartenAppraiserList(schoolid: String) {
        mView = view
        if (mView == null || mModel == null) return

        mModel!!.getKindergartenAppraiserList(
                schoolid, mContext,
                object : RequestCallBack<ResBaseBean>() {
                    override fun ongetDataSuccess(o: ResBaseBean) {
                        // The response is cast to the appraiser list bean, and only its data is
                        // handed to the view.
                        val data = o as ResGetKindergartenAppraiserListBean
                        mView!!.getDataSuccess(data.data, "getKindergartenAppraiserList")
                    }

                    override fun onFinish() {
                        mView!!.finishRequest()
                    }
                }
        )
    }


}
