/*
 * Gives Activity and Fragment a toast(message) call that shows a short toast through ToastUtils.
 */
package com.ht.nethospital.module_common.extension

import android.app.Activity
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils

/**
 * Activity的扩展
 */
/**
 *  弹出Toast信息
 */
fun Activity.toast(message: CharSequence) = ToastUtils.showShort(message)



fun Fragment.toast(message: CharSequence) = ToastUtils.showShort(message)
