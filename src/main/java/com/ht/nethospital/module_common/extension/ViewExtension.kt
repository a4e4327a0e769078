package com.ht.nethospital.module_common.extension

import android.content.Context
import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.belnerel.dingdong.module_common.application.BaseApplication
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * View 拓展类
 */


/**
 * 判断TextView是否为空
 * @receiver TextView
 * @return Boolean
 */
fun TextView.isTextEmpty(): Boolean = this.text.isEmpty()



/**
 * 用于可能会导致同时点击事件进入等场景
 * @receiver V
 * @param context Context 必须为 RxAppCompatActivity，用于绑定生命周期
 * @return Observable<*>
 */
fun <V : View> V.setOnClick(context: Context): Observable<*> {
    // Only the first click in each clickResponseTime window (milliseconds) passes. The cast throws
    // unless context is an RxAppCompatActivity, and the stream ends with that activity's
    // lifecycle.
    return RxView.clicks(this)
            .throttleFirst(BaseApplication.clickResponseTime, TimeUnit.MILLISECONDS)
            .compose((context as RxAppCompatActivity).bindToLifecycle())

}
