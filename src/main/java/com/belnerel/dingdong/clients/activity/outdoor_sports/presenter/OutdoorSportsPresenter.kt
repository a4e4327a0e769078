/*
 * Sends outdoor sports requests through the shared mModel and routes each callback to the view.
 * Each request first stores getView() in mView, then builds a parameter map and passes a callback.
 * That callback's success branch casts the reply to one bean type. finishRequest and onShowError
 * are forwarded unchanged.
 */
package com.belnerel.dingdong.clients.activity.outdoor_sports.presenter

import android.content.Context

import com.belnerel.dingdong.module_common.mvp.base.NewBasePresenter
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResOutdoorSportBean
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResOutdoorSportsDetailsBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_common.network.RequestCallBack

/**
 * 户外运动：主页、分类视频列表和视频搜索。成功时把回复的 data 交给视图，
 * 用请求名作标记，视图据此区分回复。
 */
class OutdoorSportsPresenter(context: Context) : NewBasePresenter<HaveErrorAndFinishView>(context) {

    /**
     * The callbacks read this field when they fire; it is not captured for each request. Each new
     * request reassigns it from getView(), and the ?. calls do nothing while it is null.
     */
    private var mView: HaveErrorAndFinishView? = null

    /**
     * 户外运动主页
     */
    fun getOutdoorGameMainpage() {
        mView = getView()
        val map = HashMap<String, String>()
        // The map is sent empty, because the main page request takes no parameters.
        mModel.getOutdoorGameMainpage(map, mContext, object : RequestCallBack<Any>() {
            override fun ongetDataSuccess(obj: Any?) {
                // A null reply or a reply of another type makes this cast throw.
                mView?.getDataSuccess((obj as ResOutdoorSportBean).data, "getOutdoorGameMainpage")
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
     * 分类下的视频列表
     */
    fun getOutdoorGameVideoList(pageindex: Int, categorygroupid: String, categoryid: Int) {
        mView = getView()
        val map = HashMap<String, Any?>()
        map.put("pageindex", pageindex)
        map.put("categorygroupid", categorygroupid)
        map.put("categoryid", categoryid)
        mModel.getOutdoorGameVideoList(map, mContext, object : RequestCallBack<Any>() {
            override fun ongetDataSuccess(obj: Any?) {
                // Both the video list and the search decode into ResOutdoorSportsDetailsBean, so
                // the view can tell them apart only by the tag string.
                mView?.getDataSuccess((obj as ResOutdoorSportsDetailsBean).data, "getOutdoorGameVideoList")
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
     * 按标题搜索视频
     */
    fun getOutdoorGameSearchVideoList(pageindex: Int, title: String) {
        mView = getView()
        val map = HashMap<String, Any?>()
        map.put("pageindex", pageindex)
        // The title is passed as given; an empty string is sent, not rejected here.
        map.put("title", title)
        mModel.getOutdoorGameSearchVideoList(map, mContext, object : RequestCallBack<Any>() {
            override fun ongetDataSuccess(obj: Any?) {
                mView?.getDataSuccess((obj as ResOutdoorSportsDetailsBean).data, "getOutdoorGameSearchVideoList")
            }

            override fun onFinish() {
                mView?.finishRequest()
            }

            override fun onError() {
                mView?.onShowError()
            }
        })
    }
}
