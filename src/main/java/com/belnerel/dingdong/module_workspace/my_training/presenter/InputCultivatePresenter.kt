/*
 * Sends training-record and kindergarten requests through the inherited model and passes each
 * result to a HaveErrorAndFinishView. Every public method works the same way: it copies the
 * inherited view into mView and packs its arguments into a string map or passes them as plain
 * arguments. It then gives the model an anonymous RequestCallBack. On success the callback calls
 * getDataSuccess with the payload and a string tag that names the request, so the view has to
 * branch on that tag. On finish the callback calls finishRequest, and only getTrainingSummary,
 * getAppraiserList and getTrainingDetail also pass failures to onShowError.
 */
package com.belnerel.dingdong.module_workspace.my_training.presenter

import android.content.Context

import com.belnerel.dingdong.module_common.mvp.base.NewBasePresenter
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenInfoBean
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenListBean
import com.belnerel.dingdong.module_common.mvp.bean.localbean.GetKindergartenListBean
import com.belnerel.dingdong.module_common.mvp.bean.localbean.KindergartenListItemData
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_common.network.RequestCallBack

class InputCultivatePresenter(context: Context) :
    NewBasePresenter<HaveErrorAndFinishView>(context) {
    /**
     * Shared by every callback below. Each request overwrites it with the current view before it
     * starts. The callbacks read this field when they fire and do not capture it, so a result goes
     * to whichever view was stored last. Because it is nullable, every callback uses ?. and skips
     * the view when it is null.
     */
    private var mView: HaveErrorAndFinishView? = null

    /**
     * Sends the record id and a caller-built JSON string of kindergartens under the keys recordid
     * and kindergartenlistjson. The success payload is passed on unwrapped, tagged
     * bindConcentrateOtherKindergarten.
     */
    fun bindConcentrateOtherKindergarten(recordid: String, kindergartenlistjson: String) {
        mView = view
        var map = HashMap<String, String>()
        map["recordid"] = recordid
        map["kindergartenlistjson"] = kindergartenlistjson
        mModel.bindConcentrateOtherKindergarten(
            map,
            mContext,
            object : RequestCallBack<ResBaseBean>() {
                override fun ongetDataSuccess(o: ResBaseBean) {
                    mView?.getDataSuccess(o, "bindConcentrateOtherKindergarten")
                }

                override fun onFinish() {
                    mView?.finishRequest()
                }
            })

    }

    fun getKindergartenInfo(schoolid: String) {
        mView = view
        mModel.getKindergartenInfo(schoolid, mContext, object : RequestCallBack<ResBaseBean>() {
            override fun ongetDataSuccess(o: ResBaseBean) {
                // The cast expects the model to deliver a ResGetKindergartenInfoBean here; any
                // other ResBaseBean subclass throws ClassCastException inside the callback. Only
                // the data field reaches the view, not the response around it.
                val bean = o as ResGetKindergartenInfoBean
                mView?.getDataSuccess(bean.data, "getKindergartenInfo")
            }

            override fun onFinish() {
                mView?.finishRequest()
            }

        })

    }

    /**
     * Sends only recordid. The raw ResBaseBean goes to the view, tagged
     * getConcentrateKindergartenList, with no unwrapping, unlike getKindergartenList below.
     */
    fun getConcentrateKindergartenList(recordid: String) {
        mView = view
        var map = HashMap<String, String>()
        map["recordid"] = recordid

        mModel?.getConcentrateKindergartenList(map,
            mContext,
            object : RequestCallBack<ResBaseBean>() {
                override fun ongetDataSuccess(o: ResBaseBean) {
                    mView?.getDataSuccess(o, "getConcentrateKindergartenList")
                }

                override fun onFinish() {
                    mView?.finishRequest()
                }
            })

    }

    fun getKindergartenList(addresscode: String) {
        mView = view

        mModel?.getKindergartenList(
            addresscode,
            mContext,
            object : RequestCallBack<ResBaseBean>() {
                override fun ongetDataSuccess(o: ResBaseBean) {
                    // Unwraps two levels, from the response to GetKindergartenListBean and then to
                    // its list, so the view receives a MutableList of KindergartenListItemData and
                    // not the response. The list is nullable, so the view may receive null under
                    // getKindergartenList and must handle that.
                    val bean = o as ResGetKindergartenListBean
                    var data: GetKindergartenListBean = bean.data
                    var mList: MutableList<KindergartenListItemData>? = data.list
                    mView?.getDataSuccess(mList, "getKindergartenList")
                }

                override fun onFinish() {
                    mView?.finishRequest()
                }
            })

    }

    /**
     * 添加集中培训
     */
    fun addConcentrateTrainingRecord(map: HashMap<String, String>) {
        mView = view

        mModel?.addConcentrateTrainingRecord(
            map,
            mContext,
            object : RequestCallBack<ResBaseBean>() {
                override fun ongetDataSuccess(t: ResBaseBean?) {
                    // The tag carries a _V2 suffix and is not the method name, so the view must
                    // match this exact string to recognise the result.
                    mView?.getDataSuccess(t, "addConcentrateTrainingRecord_V2")
                }

                override fun onFinish() {
                    mView?.finishRequest()
                }
            })

    }

    /**
     * 获取幼儿园课程信息
     */
    fun getKindergartenCourseList(schoolid: String) {
        mView = view
        mModel.getKindergartenCourseList(
            schoolid,
            mContext,
            object : RequestCallBack<ResBaseBean>() {
                override fun ongetDataSuccess(o: ResBaseBean?) {
                    mView?.getDataSuccess(o, "getKindergartenCourseList")
                }

                override fun onFinish() {
                    mView?.finishRequest()
                }
            })

    }

    /**
     * 获取培训师列表
     */
    fun getTrainerList() {
        // Nothing is put into this map, so the model receives an empty map for the trainer list
        // request.
        var map = HashMap<String, String>()
        mView = view

        mModel?.getTrainerList(
            map,
            mContext,
            object : RequestCallBack<ResBaseBean>() {
                override fun ongetDataSuccess(t: ResBaseBean?) {
                    mView?.getDataSuccess(t, "getTrainerList")
                }

                override fun onFinish() {
                    mView?.finishRequest()
                }
            })

    }

    fun addLargeMeetingTrainingRecord(
        masterid: String,
        secondids: String,
        date: String,
        typecode: String,
        content: String,
        exname: String,
        duration: String,
        areaid: String,
        kindergartennum: String,
        longitude: String,
        latitude: String,
        attachids: String,
        personnum: String,
        feedback: String,
        advice: String
    ) {
        // Copies all fifteen arguments into the map, each under a key equal to its parameter name.
        // Every value is a non-null String, so Kotlin callers have to pass an empty string, not
        // null, for a field they leave blank.
        val map: MutableMap<String, String> = HashMap()
        map["masterid"] = masterid
        map["secondids"] = secondids
        map["date"] = date
        map["typecode"] = typecode
        map["content"] = content
        map["exname"] = exname
        map["duration"] = duration
        map["areaid"] = areaid
        map["kindergartennum"] = kindergartennum
        map["longitude"] = longitude
        map["latitude"] = latitude
        map["attachids"] = attachids
        map["personnum"] = personnum
        map["feedback"] = feedback
        map["advice"] = advice
        mView = view
        mModel?.addLargeMeetingTrainingRecord(
            map,
            mContext,
            object : RequestCallBack<ResBaseBean>() {
                override fun ongetDataSuccess(t: ResBaseBean?) {
                    // Like the other add methods that take a record map, this one reports success
                    // under a _V2 tag and not under its own name.
                    mView?.getDataSuccess(t, "addLargeMeetingTrainingRecord_V2")
                }

                override fun onFinish() {
                    mView?.finishRequest()
                }
            })
    }

    /**
     * Sends recordid plus appraiserjson, a JSON string the caller has already built. Nothing is
     * parsed or checked here before the map goes to the model.
     */
    fun addAppraiser(recordid: String, appraiserjson: String) {
        val map: MutableMap<String, String> = HashMap()
        map["recordid"] = recordid
        map["appraiserjson"] = appraiserjson
        mView = view
        mModel?.addAppraiser(map, mContext, object : RequestCallBack<ResBaseBean>() {
            override fun ongetDataSuccess(t: ResBaseBean?) {
                mView?.getDataSuccess(t, "addAppraiser")
            }

            override fun onFinish() {
                mView?.finishRequest()
            }
        })
    }

    /**
     * One of the three requests that override onError, so a failed summary load reaches the view
     * through onShowError. The role argument is sent as a plain form value next to recordid and
     * category.
     */
    fun getTrainingSummary(recordid: String, category: String, role: String) {

        val map: MutableMap<String, String> = HashMap()
        map["recordid"] = recordid
        map["category"] = category
        map["role"] = role
        mView = view
        mModel?.getTrainingSummary(map, mContext, object : RequestCallBack<ResBaseBean>() {
            override fun ongetDataSuccess(t: ResBaseBean?) {
                mView?.getDataSuccess(t, "getTrainingSummary")
            }

            override fun onFinish() {
                mView?.finishRequest()
            }

            // Without this override, this presenter would send the view no error signal for the
            // request, and the outcome would depend on RequestCallBack's default behaviour.
            override fun onError() {
                mView?.onShowError()
            }
        })
    }

    /**
     * Keys are inserted in a different order from the parameters, with category before groupid. A
     * HashMap keeps no order, so this does not change what is sent.
     */
    fun getAppraiserList(recordid: String, groupid: String, category: String) {
        val map: MutableMap<String, String> = HashMap()
        map["recordid"] = recordid
        map["category"] = category
        map["groupid"] = groupid
        mView = view
        mModel?.getAppraiserList(map, mContext, object : RequestCallBack<ResBaseBean>() {
            override fun ongetDataSuccess(t: ResBaseBean?) {
                mView?.getDataSuccess(t, "getAppraiserList")
            }

            override fun onFinish() {
                mView?.finishRequest()
            }

            override fun onError() {
                mView?.onShowError()
            }
        })
    }

    /**
     * Fetches one record's detail by recordid and category, and also forwards failures to
     * onShowError.
     */
    fun getTrainingDetail(recordid: String, category: String) {
        val map: MutableMap<String, String> = HashMap()
        map["recordid"] = recordid
        map["category"] = category
        mView = view
        mModel?.getTrainingDetail(map, mContext, object : RequestCallBack<ResBaseBean>() {
            override fun ongetDataSuccess(t: ResBaseBean?) {
                mView?.getDataSuccess(t, "getTrainingDetail")
            }

            override fun onFinish() {
                mView?.finishRequest()
            }

            override fun onError() {
                mView?.onShowError()
            }
        })
    }

    /**
     * Unlike the map-based methods, the fields go to the model as separate arguments. Every field
     * except recordid is nullable and is passed on unchanged, so the model decides how a null time
     * or answer is sent.
     */
    fun doTrainingFeedback(
        recordid: String,
        starttime: String?,
        endtime: String?,
        satisfaction: String?,
        isdemonstrated: String?,
        isinteracted: String?
    ) {
        mView = view
        mModel.doTrainingFeedback(
            recordid,
            starttime,
            endtime,
            satisfaction,
            isdemonstrated,
            isinteracted,
            mContext,
            object : RequestCallBack<ResBaseBean>() {
                override fun ongetDataSuccess(o: ResBaseBean?) {
                    // The tag is TrainingFeedback, not the method name, so the view must branch on
                    // this string.
                    mView?.getDataSuccess(o, "TrainingFeedback")
                }

                override fun onFinish() {
                    mView?.finishRequest()
                }
            })

    }

    /**
     * 推广培训
     */
    fun addPopularizeTrainingRecord(map: HashMap<String, String>) {
        // Takes a map the caller has already filled, as addConcentrateTrainingRecord does. Neither
        // method adds or checks any keys before the call, so the caller decides the whole set of
        // fields sent.
        mView = view
        mModel?.addPopularizeTrainingRecord(
            map,
            mContext,
            object : RequestCallBack<ResBaseBean>() {
                override fun ongetDataSuccess(t: ResBaseBean?) {
                    mView?.getDataSuccess(t, "addPopularizeTrainingRecord_V2")
                }

                override fun onFinish() {
                    mView?.finishRequest()
                }
            })
    }
}
