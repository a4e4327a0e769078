/*
 * A presenter for the art grading test screens that turns each user action into one model request
 * and reports back to the attached view. Every public method follows the same order: it refreshes
 * the view reference, builds a parameter map, calls the matching model method, and gets the result
 * back through a RequestCallBack. On success the callback hands the bean to the view's
 * getDataSuccess with a fixed string tag. The view tells results apart by that tag, so a tag
 * changed here must also be changed in the view's dispatch.
 */
package com.belnerel.dingdong.clients.activity.artistic_distinction.presenter

import android.content.Context

import com.belnerel.dingdong.module_common.mvp.base.NewBasePresenter
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResArtGradingTestArticleBean
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResArtGradingTestCourseDetailsBean
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResArtGradingTestCourseEnrollBean
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResArtisticMainPageBean
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResClassDistinctionBean
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResWechatPayBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_common.network.RequestCallBack

class ArtisticDistinctionPresenter(context: Context) : NewBasePresenter<HaveErrorAndFinishView>(context){

    /**
     * Holds the view the callbacks report to; callbacks read this field when they run, not when
     * the request starts, so a later call that reassigns it also redirects any callbacks still
     * pending.
     */
    private var mView: HaveErrorAndFinishView? = null

    /**
     * 主页数据
     */
    fun getArtGradingTestMainpage(){
        // Takes the view again on each request so that callbacks go to whichever view is attached
        // now; the `?.` calls below skip reporting when this is null.
        mView = getView()
        // The main page request sends no parameters, so the map stays empty.
        val map = HashMap<String, Any?>()
        mModel.getArtGradingTestMainpage(map, mContext, object : RequestCallBack<Any>(){
            override fun ongetDataSuccess(obj: Any?) {
                // The cast needs a non-null ResArtisticMainPageBean; the string tag is how the
                // view tells this result from the others.
                mView?.getDataSuccess(obj as ResArtisticMainPageBean, "getArtGradingTestMainpage")
            }

            // finishRequest is the view's cue to hide its loading state, while onError below
            // switches it to the error view.
            override fun onFinish() {
                mView?.finishRequest()
            }

            override fun onError() {
                mView?.onShowError()
            }

        })
    }

    /**
     * 获取课程详情
     */
    fun getArtGradingTestCourseDetail(courseid: String){
        mView = getView()
        val map = HashMap<String, Any?>()
        // The key text must match what the model and server expect, so "courseid" is passed as it
        // stands.
        map.put("courseid", courseid)
        mModel.getArtGradingTestCourseDetail(map, mContext, object : RequestCallBack<Any>(){
            override fun ongetDataSuccess(obj: Any?) {
                mView?.getDataSuccess(obj as ResArtGradingTestCourseDetailsBean, "getArtGradingTestCourseDetail")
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
     * 课程报名信息
     */
    fun getArtGradingTestCourseEnroll(courseid: String){
        mView = getView()
        val map = HashMap<String, Any?>()
        map.put("courseid", courseid)
        mModel.getArtGradingTestCourseEnroll(map, mContext, object : RequestCallBack<Any>(){
            override fun ongetDataSuccess(obj: Any?) {
                mView?.getDataSuccess(obj as ResArtGradingTestCourseEnrollBean, "getArtGradingTestCourseEnroll")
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
     * 课程视频列表
     */
    fun getArtGradingTestVideoList(pageindex: Int, categoryid: String){
        mView = getView()
        val map = HashMap<String, Any?>()
        // pageindex is passed through unchanged; the presenter keeps no paging state, so the
        // caller must track which page comes next.
        map.put("pageindex", pageindex)
        map.put("categoryid", categoryid)
        mModel.getArtGradingTestVideoList(map, mContext, object : RequestCallBack<Any>(){
            override fun ongetDataSuccess(obj: Any?) {
                // Video listing and video search both return ResClassDistinctionBean, so only the
                // tag tells the view which list to fill.
                mView?.getDataSuccess(obj as ResClassDistinctionBean, "getArtGradingTestVideoList")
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
     * 搜索课程视频列表
     */
    fun getArtGradingTestVideoSearchList(pageindex: Int, title: String){
        mView = getView()
        val map = HashMap<String, Any?>()
        map.put("pageindex", pageindex)
        map.put("title", title)
        // Takes the title as the search text in place of the category id used by
        // getArtGradingTestVideoList.
        mModel.getArtGradingTestVideoSearchList(map, mContext, object : RequestCallBack<Any>(){
            override fun ongetDataSuccess(obj: Any?) {
                mView?.getDataSuccess(obj as ResClassDistinctionBean, "getArtGradingTestVideoSearchList")
            }

            override fun onFinish() {
                mView?.finishRequest()
            }

        })
    }

    /**
     * 课程文章列表
     */
    fun getArtGradingTestArticleList(pageindex: Int, categoryid: String){
        mView = getView()
        val map = HashMap<String, Any?>()
        map.put("pageindex", pageindex)
        map.put("categoryid", categoryid)
        mModel.getArtGradingTestArticleList(map, mContext, object : RequestCallBack<Any>(){
            override fun ongetDataSuccess(obj: Any?) {
                // Article listing, article search and the favorite list all return
                // ResArtGradingTestArticleBean, each under its own tag.
                mView?.getDataSuccess(obj as ResArtGradingTestArticleBean, "getArtGradingTestArticleList")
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
     * 搜索课程文章列表
     */
    fun getArtGradingTestArticleSearchList(pageindex: Int, title: String){
        mView = getView()
        val map = HashMap<String, Any?>()
        map.put("pageindex", pageindex)
        map.put("title", title)
        mModel.getArtGradingTestArticleSearchList(map, mContext, object : RequestCallBack<Any>(){
            override fun ongetDataSuccess(obj: Any?) {
                mView?.getDataSuccess(obj as ResArtGradingTestArticleBean, "getArtGradingTestArticleSearchList")
            }

            override fun onFinish() {
                mView?.finishRequest()
            }

        })
    }
    /**
     * 微信支付下单
     */
    fun getArtGradingTestMakeEnrollOrder(totalfee: String, enrollids: String){
        mView = getView()
        val map = HashMap<String, Any?>()
        // Seconds since the epoch, cut down to Int: for example 1,700,000,000,123 ms divided by
        // 1000 gives 1,700,000,000.
        map.put("timestamp", (System.currentTimeMillis() / 1000).toInt())
        map.put("totalfee", totalfee)
        map.put("enrollids", enrollids)
        // payapp and paytype are fixed here, so this order is always placed as a wechatpay payment
        // for "rujiaapp".
        map.put("payapp", "rujiaapp")
        map.put("paytype", "wechatpay")
        mModel.getArtGradingTestMakeEnrollOrder(map, mContext, object : RequestCallBack<Any>(){
            override fun ongetDataSuccess(obj: Any?) {
                // This tag uses underscore spelling, unlike most others, and the view must match
                // it exactly.
                mView?.getDataSuccess(obj as ResWechatPayBean, "ArtGradingTest_MakeEnrollOrder")
            }

            override fun onFinish() {
                mView?.finishRequest()
            }

        })
    }
    /**
     * 获取收藏文章列表
     */
    fun getArtGradingTestArticleFavoriteList(pageindex: Int, collectorid: String){
        mView = getView()
        val map = HashMap<String, Any?>()
        map.put("pageindex", pageindex)
        map.put("collectorid", collectorid)
        mModel.getArtGradingTestArticleFavoriteList(map, mContext, object : RequestCallBack<Any>(){
            override fun ongetDataSuccess(obj: Any?) {
                // This tag starts with a capital "Get", so matching it in the view is
                // case-sensitive.
                mView?.getDataSuccess(obj as ResArtGradingTestArticleBean, "GetArtGradingTestArticleFavoriteList")
            }

            override fun onFinish() {
                mView?.finishRequest()
            }

        })
    }

    /**
     * 删除报名记录
     */
    fun removeEnrollUser(encrollid: String){
        mView = getView()
        val map = HashMap<String, Any?>()
        // The parameter key is spelled "encrollid", and the model receives it that way.
        map.put("encrollid", encrollid)
        mModel.removeEnrollUser(map, mContext, object : RequestCallBack<Any>(){
            override fun ongetDataSuccess(obj: Any?) {
                // The result is passed to the view without a cast, so the view gets whatever
                // object the model delivered.
                mView?.getDataSuccess(obj, "removeEnrollUser")
            }

            override fun onFinish() {
                mView?.finishRequest()
            }

        })
    }
}
