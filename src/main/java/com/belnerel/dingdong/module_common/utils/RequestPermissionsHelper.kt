/*
 * Requests groups of runtime permissions through RxPermissions and, if any is refused, shows a
 * dialog that leads to this app's system settings page. The preset storage and camera methods just
 * pass fixed permission names to requestPermissions. mContext must be an Activity, because it is
 * cast both for RxPermissions and for starting the settings screen.
 */
package com.belnerel.dingdong.module_common.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.belnerel.dingdong.module_common.view.dialog.ConfirmDialog
import com.tbruyelle.rxpermissions2.RxPermissions

class RequestPermissionsHelper(var mContext: Context) {

    /**
     * 读写文件的权限
     */
    fun requestReadFilePermissions(callBack: CallBack) {
        requestPermissions(callBack,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * 请求相机相关权限,因为调用相机,需要读取写入文件
     */
    fun requestCameraPermissions(callBack: CallBack){
        requestPermissions(callBack,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * 请求权限
     */
    fun requestPermissions(callBack: CallBack,vararg permissions:String) {
        // request emits a single boolean, true only when every listed permission is granted, so
        // one refusal leads to the dialog instead of the callback.
        RxPermissions(mContext as Activity)
                .request(*permissions)
                .subscribe({
                    LogUtil.d("获取到了运行权限:$it")
                    if (it) {//获取到了相应的权限
                        callBack.requestCallBack()
                    } else {
                        showNoPermissionsDialog()
                    }
                }, {
                    it.printStackTrace()
                    LogUtil.d("获取权限失败",it.message)
                })
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface CallBack {
        fun requestCallBack()
    }

    /**
     * 用户拒绝了授权的弹窗,需要具体的弹窗信息
     */
    private fun showNoPermissionsDialog() {
        val confirmDialog = ConfirmDialog(mContext)
        confirmDialog.setMessageStr("当前功能缺失必要权限,请手动开启")
        confirmDialog.setPositiveBtnStr("手动开启")
        confirmDialog.setLsn(object : ConfirmDialog.onConfirmDialogListener {
            override fun onConfirm() {
                // A "package:" URI with this app's name opens its details page in system settings.
                val packageURI = Uri.parse("package:" + mContext.packageName)
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
                (mContext as Activity).startActivity(intent)
            }

            // Cancelling just closes the dialog; the caller's callback never runs.
            override fun onCancel() {

            }
        })
        confirmDialog.show()
    }

}
