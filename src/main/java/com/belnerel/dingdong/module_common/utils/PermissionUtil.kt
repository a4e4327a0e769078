/*
 * Reports the runtime permission state on Android. A single shared instance, created on first
 * access, holds a map from three permission names to display labels. findDeniedPermissions checks
 * each entry against an activity and returns only those not granted, paired with their labels.
 * haveReadPhoneState checks just the phone-state permission through the application instance and
 * treats versions below Marshmallow as granted.
 */
package com.belnerel.dingdong.module_common.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import com.belnerel.dingdong.module_common.application.BaseApplication

class PermissionUtil {
    /**
     * Keys are permission names and values are the labels copied into findDeniedPermissions
     * results; the constructor fills it once.
     */
    private val mListPermissions: HashMap<String, String> = HashMap()


    constructor() {
        mListPermissions[Manifest.permission.WRITE_EXTERNAL_STORAGE] = "访问存储"
        mListPermissions[Manifest.permission.READ_PHONE_STATE] = "手机状态"
        mListPermissions[Manifest.permission.ACCESS_COARSE_LOCATION] = "位置信息"
    }

    interface PermissionCallBack {
        fun onPermissionGetSuccess()

        fun onPermissionGetFail()
    }

    fun haveReadPhoneState(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 系统版本在6.0及以上才需要动态获取权限
            val lackedPermission = ArrayList<String>()
            // The !! throws if BaseApplication has no instance yet, so this needs the application
            // to be set up first.
            if (ActivityCompat.checkSelfPermission(BaseApplication.getInstance()!!, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED)
            { // 读取电话状态权限
                lackedPermission.add(Manifest.permission.READ_PHONE_STATE)
            }

            // The list can hold at most one entry, so any size other than zero means phone state
            // is not granted.
            if (lackedPermission.size != 0) {
                return false
            }
        }

        return true
    }

    /**
     * 当前系统版本6.0以上
     * @return
     */
    fun isOverMarshmallow(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    /**
     * 找到一个activity没有的权限
     *
     * 告诉声明了但没有授权的权限
     * @param activity
     * @return
     */
    fun findDeniedPermissions(activity: Activity): HashMap<String, String> {
        val denyPermissions = HashMap<String, String>()
        // Walks all three entries; for example, if only storage is refused, the result holds just
        // WRITE_EXTERNAL_STORAGE with its label, and it is empty when everything is granted.
        for ((key, value) in mListPermissions) {
            /**
             * 获取权限情况：
             * （1）PERMISSION_GRANTED     0：权限已经被授予
             *
             *（2）PERMISSION_DENIED     -1：权限被拒绝
             */
            if (activity.checkSelfPermission(key) != PackageManager.PERMISSION_GRANTED) { // 权限被拒绝才会走到这个位置
                //说明权限有申请,但是没有授权
                denyPermissions[key] = value
            }
        }
        return denyPermissions
    }


    companion object {
        private var permissionUtil: PermissionUtil? = null

        //获取自己
        val instance: PermissionUtil get() {
            // Builds the instance on first access and returns the same object on every later call.
            if (permissionUtil == null) {
                permissionUtil = PermissionUtil()
            }
            return permissionUtil as PermissionUtil
        }
    }

}
