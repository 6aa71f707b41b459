/*
 * Reports whether any of the given Android permissions is denied, by asking
 * ContextCompat.checkSelfPermission about each one against the application context.
 */
package com.example.administrator.yuexing20.utils

import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.content.ContextCompat

class PermissionsChecker(context: Context) {

    private val mContext: Context = context.applicationContext

    /**
     * 判断权限集合
     * permissions 权限数组
     * return  true-表示没有改权限  false-表示权限已开启
     */
    fun lacksPermissions(vararg permissions: String): Boolean {
        // Stops at the first denied name and returns true, so later names are not checked; an
        // empty argument list returns false.
        for (permission in permissions) {
            if (lacksPermission(permission)) {
                return true
            }
        }
        return false
    }

    // 判断是否缺少权限
    private fun lacksPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(mContext,
                permission) == PackageManager.PERMISSION_DENIED
    }
}
