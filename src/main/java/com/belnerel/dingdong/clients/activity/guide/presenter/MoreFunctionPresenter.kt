/*
 * Requests the home page's full menu entry list through the shared model and passes the success,
 * finish and error callbacks on to the attached HaveErrorAndFinishView.
 */
package com.belnerel.dingdong.clients.activity.guide.presenter

import android.content.Context
import com.belnerel.dingdong.module_common.mvp.base.NewBasePresenter
import com.belnerel.dingdong.module_common.mvp.bean.jsonbean.ResMainPageAllMenuBean
import com.belnerel.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView
import com.belnerel.dingdong.module_common.network.RequestCallBack

class MoreFunctionPresenter(context: Context) : NewBasePresenter<HaveErrorAndFinishView>(context) {
    private var mView: HaveErrorAndFinishView? = null

    //请求首页全部功能入口
    fun getMainPageAllMenuList() {
        // The view is captured when the request starts, and every callback uses a safe call, so a
        // null view makes the callbacks do nothing.
        mView = view
        val params: MutableMap<String, Any> = HashMap()
        mModel.getMainPageAllMenuList(params, mContext, object : RequestCallBack<Any>() {
            override fun ongetDataSuccess(o: Any) {
                val mainPageAllMenuBean: ResMainPageAllMenuBean = o as ResMainPageAllMenuBean
                // The "getMainPageAllMenuList" tag lets the view tell this response apart from
                // others, and the cast above throws if the model delivers any other type.
                mView?.getDataSuccess(mainPageAllMenuBean,
                    "getMainPageAllMenuList")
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
