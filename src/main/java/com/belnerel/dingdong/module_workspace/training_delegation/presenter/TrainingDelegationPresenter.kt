/*
 * Sends training-declaration requests through the base presenter's model and routes the results
 * back to a HaveErrorAndFinishView. The requests cover submitting basic and large-meeting
 * declarations, listing trainers, paging declarations and histories, viewing, processing and
 * deleting a record, and listing kindergartens by city. Each method packs its arguments into a
 * parameter map keyed by the server field names and copies the base view into mView. It then
 * passes the map, mContext and an anonymous RequestCallBack to the matching mModel call. On
 * success the callback forwards the response to getDataSuccess with a fixed tag string, and every
 * shown onFinish calls finishRequest.
 */
package com.belnerel.dingdong.module_workspace.training_delegation.presenter

import android.content.Context

import com.belnerel.dingdong.module_common.mvp.base.NewBasePresenter
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenListBean
import com.belnerel.dingdong.module_common.mvp.bean.localbean.KindergartenListItemData
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_common.network.RequestCallBack

class TrainingDelegationPresenter(context: Context) :
    NewBasePresenter<HaveErrorAndFinishView>(context) {

    /**
     * Refreshed from the base view at the start of each request, and read by the callbacks only
     * when a response arrives, so a response to an earlier call reaches whatever view the latest
     * call stored.
     */
    private var mView: HaveErrorAndFinishView? = null

    /**
     * 基础培训报备
     */
    fun AddBasicTrainingDeclare(
        name: String,
        areaid: String,
        startdate: String,
        enddate: String,
        desc: String,
        attachids: String
    ) {
        // Values here are all strings, unlike the paged queries below, whose maps take Any so
        // pageindex can stay an Int.
        val map: MutableMap<String, String> = java.util.HashMap()
        map["name"] = name
        map["areaid"] = areaid
        map["startdate"] = startdate
        map["enddate"] = enddate
        map["desc"] = desc
        map["attachids"] = attachids
        mView = view
        // Because of the safe call, a null mModel sends nothing, and neither callback runs, so the
        // view never receives finishRequest for this call.
        mModel?.AddBasicTrainingDeclare(map, mContext, object : RequestCallBack<ResBaseBean>() {
            override fun ongetDataSuccess(t: ResBaseBean?) {
                // The tag is the only thing that tells the view which request this response
                // answers, so it must match the string the view checks.
                mView?.getDataSuccess(t, "AddBasicTrainingDeclare")
            }

            override fun onFinish() {
                mView?.finishRequest()
            }
        })
    }

    /**
     * 大会议培训报备
     */
    fun addLargeMeetingTrainingDeclare(
        masterid: String,
        secondids: String,
        areaid: String,
        startdate: String,
        enddate: String,
        desc: String,
        attachids: String
    ) {
        // Differs from the basic declaration by sending masterid and secondids in place of name.
        // Both values are passed to the server exactly as the caller supplies them.
        val map: MutableMap<String, String> = java.util.HashMap()
        map["masterid"] = masterid
        map["secondids"] = secondids
        map["areaid"] = areaid
        map["startdate"] = startdate
        map["enddate"] = enddate
        map["desc"] = desc
        map["attachids"] = attachids
        mView = view
        mModel?.addLargeMeetingTrainingDeclare(map, mContext, object :
            RequestCallBack<ResBaseBean>() {
            override fun ongetDataSuccess(t: ResBaseBean?) {
                // The tag matches this method's own name, including the lowercase first letter.
                mView?.getDataSuccess(t, "addLargeMeetingTrainingDeclare")
            }

            override fun onFinish() {
                mView?.finishRequest()
            }
        })
    }

    /**
     * 获取讲师老师
     */
    fun getTrainerList() {
        // Left empty on purpose, so the trainer list request goes out with no parameters.
        val map: MutableMap<String, String> = java.util.HashMap()
        mView = view
        mModel?.getTrainerList(map, mContext, object : RequestCallBack<ResBaseBean>() {
            override fun ongetDataSuccess(t: ResBaseBean?) {
                mView?.getDataSuccess(t, "getTrainerList")
            }

            override fun onFinish() {
                mView?.finishRequest()
            }
        })
    }

    /**
     * 分页获取基础培训、大会议培训申报
     */
    fun getTrainingDeclareList(
        trainerid: String,
        role: String,
        category: String,
        startdate: String,
        enddate: String,
        areaid: String,
        status: String,
        pageindex: Int
    ) {
        // Carries every filter plus the page number. Empty strings are still put into the map and
        // sent, because nothing here drops blank filters.
        val map: MutableMap<String, Any> = java.util.HashMap()
        map["trainerid"] = trainerid
        map["role"] = role
        map["category"] = category
        map["startdate"] = startdate
        map["enddate"] = enddate
        map["areaid"] = areaid
        map["status"] = status
        // Stored as an Int rather than a string. The caller chooses which page to ask for, and
        // this presenter keeps no paging state between calls.
        map["pageindex"] = pageindex
        mView = view
        mModel?.getTrainingDeclareList(map, mContext, object : RequestCallBack<ResBaseBean>() {
            override fun ongetDataSuccess(t: ResBaseBean?) {
                mView?.getDataSuccess(t, "getTrainingDeclareList")
            }

            override fun onFinish() {
                mView?.finishRequest()
            }
        })
    }

    /**
     * 分页查询基础培训的培训历史
     */
    fun getBasicTrainingHistoryList(
        role: String,
        areaid: String,
        kindergartenid: String,
        pageindex: Int
    ) {
        // Unlike the declaration list, this history query filters by kindergartenid and takes no
        // date, status or trainer filters.
        val map: MutableMap<String, Any> = java.util.HashMap()
        map["role"] = role
        map["areaid"] = areaid
        map["kindergartenid"] = kindergartenid
        map["pageindex"] = pageindex
        mView = view
        mModel?.getBasicTrainingHistoryList(map, mContext, object : RequestCallBack<ResBaseBean>() {
            override fun ongetDataSuccess(t: ResBaseBean?) {
                mView?.getDataSuccess(t, "getBasicTrainingHistoryList")
            }

            override fun onFinish() {
                mView?.finishRequest()
            }
        })
    }

    /**
     * 分页查询大会议培训历史
     */
    fun getLargeMeetingTrainingHistoryList(role: String, areaid: String, pageindex: Int) {
        // Takes only role, area and page, with no kindergarten filter.
        val map: MutableMap<String, Any> = java.util.HashMap()
        map["role"] = role
        map["areaid"] = areaid
        map["pageindex"] = pageindex
        mView = view
        mModel?.getLargeMeetingTrainingHistoryList(
            map,
            mContext,
            object : RequestCallBack<ResBaseBean>() {
                override fun ongetDataSuccess(t: ResBaseBean?) {
                    mView?.getDataSuccess(t, "getLargeMeetingTrainingHistoryList")
                }

                override fun onFinish() {
                    mView?.finishRequest()
                }
            })
    }

    /**
     * 查看培训报备详情
     */
    fun getTrainingDeclareRecord(recordid: String, category: String) {
        // category is sent together with recordid, so the server is told which kind of declaration
        // the record belongs to.
        val map: MutableMap<String, Any> = java.util.HashMap()
        map["recordid"] = recordid
        map["category"] = category
        mView = view
        mModel?.getTrainingDeclareRecord(map, mContext, object : RequestCallBack<ResBaseBean>() {
            override fun ongetDataSuccess(t: ResBaseBean?) {
                mView?.getDataSuccess(t, "getTrainingDeclareRecord")
            }

            override fun onFinish() {
                mView?.finishRequest()
            }
        })
    }

    /**
     * 处理培训申报记录
     */
    fun processTrainingDeclareRecord(recordid: String, status: String, description: String) {
        // status and description are sent as given. Whatever values count as approve or reject are
        // decided by the caller and the server.
        val map: MutableMap<String, Any> = java.util.HashMap()
        map["recordid"] = recordid
        map["status"] = status
        map["description"] = description
        mView = view
        mModel?.processTrainingDeclareRecord(
            map,
            mContext,
            object : RequestCallBack<ResBaseBean>() {
                override fun ongetDataSuccess(t: ResBaseBean?) {
                    // This tag begins with a capital letter, unlike the method name, and the view
                    // must compare against this exact spelling.
                    mView?.getDataSuccess(t, "ProcessTrainingDeclareRecord")
                }

                override fun onFinish() {
                    mView?.finishRequest()
                }
            })
    }

    /**
     * 删除培训报备记录
     */
    fun deleteTrainingDeclareRecord(recordid: String) {
        val map: MutableMap<String, Any> = java.util.HashMap()
        map["recordid"] = recordid
        mView = view
        mModel?.deleteTrainingDeclareRecord(map, mContext, object : RequestCallBack<ResBaseBean>() {
            override fun ongetDataSuccess(t: ResBaseBean?) {
                // This tag is also capitalised, unlike deleteTrainingDeclareRecord, so the view
                // must match this exact string.
                mView?.getDataSuccess(t, "DeleteTrainingDeclareRecord")
            }

            override fun onFinish() {
                mView?.finishRequest()
            }
        })
    }


    /**
     * addresscode may be null and is handed to the model unchanged, and the callback is typed Any
     * instead of ResBaseBean.
     */
    fun getKindergartenListByCityId(addresscode: String?) {
        mView = view
        mModel.getKindergartenListByCityId(addresscode, mContext, object :
            RequestCallBack<Any>() {
            override fun ongetDataSuccess(t: Any?) {
                // The raw response is cast to ResGetKindergartenListBean and unwrapped to
                // data.list. As a result the view receives the list itself, not the whole bean as
                // every other method here sends.
                val list: List<KindergartenListItemData>? =
                    (t as ResGetKindergartenListBean?)!!.data.list
                mView?.getDataSuccess(list, "getKindergartenListByCityId")
            }

            override fun onFinish() {
                mView?.finishRequest()
            }
        })
    }
}
