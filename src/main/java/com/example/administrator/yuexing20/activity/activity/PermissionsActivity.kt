/*
 * Asks for runtime permissions on behalf of another screen and reports the outcome as its activity
 * result. A caller starts it only through the companion startActivityForResult, which stores the
 * permission array in the intent. On each resume, PermissionsChecker decides whether any are
 * missing. If some are, the system dialog is shown; otherwise the screen finishes at once with
 * PERMISSIONS_GRANTED. The dialog's answer arrives in onRequestPermissionsResult, and
 * isRequireCheck keeps the resume right after a denial from asking again.
 */
package com.example.administrator.yuexing20.activity.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.view.View
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.PersonalInCon
import com.example.administrator.yuexing20.activity.presenter.PersonalInPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.utils.PermissionsChecker

class PermissionsActivity : BaseActivity<PersonalInCon.IView, PersonalInPre>() {

    /**
     * Callers compare their resultCode against PERMISSIONS_GRANTED (0) and PERMISSIONS_DENIED (1).
     */
    companion object {
        /**
         * 权限授权后-返回结果
         */
        var PERMISSIONS_GRANTED = 0
        /**
         * 权限拒绝后-返回结果
         */
        var PERMISSIONS_DENIED = 1

        /**
         * 权限请求码
         */
        private val PERMISSION_REQUEST_CODE = 0
        /**
         * 内部静态属性跳转回传值
         */
        private var EXTRA_PERMISSIONS = "com.example.permission.extra_permission"
        private val PACKAGE_URL_SCHEME = "package:"

        /**
         * These are kept in the companion, so all instances share them; initView resets both on
         * each launch.
         */
        private var mChecker: PermissionsChecker? = null
        private var isRequireCheck: Boolean = false

        fun startActivityForResult(activity: Activity, requestCode: Int,
                                   vararg permissions: String) {
            val intent = Intent(activity, PermissionsActivity::class.java)
            // The requestCode is the caller's own, and it comes back with the result; the vararg
            // arrives here as an Array<String>.
            intent.putExtra(EXTRA_PERMISSIONS, permissions)
            ActivityCompat.startActivityForResult(activity, intent, requestCode, null)
        }
    }

    override fun getView(): Int {
        return R.layout.activity_permissions
    }

    override fun createPresenter(): PersonalInPre? {
        return PersonalInPre()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Starting this screen without the extra fails at once, which forces use of the companion
        // launcher.
        if (intent == null || !intent.hasExtra(EXTRA_PERMISSIONS)) {
            throw RuntimeException("PermissionsActivity需要使用静态startActivityForResult方法启动!")
        }
        mChecker = PermissionsChecker(this)
        isRequireCheck = true
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Trace: initView sets the flag to true, and the first resume requests permissions. A
        // denial sets it to false, so the resume after the dialog only flips it back to true. The
        // next resume, for example after returning from settings, checks again.
        if (isRequireCheck) {
            val permissions = getPermissions()
            if (mChecker!!.lacksPermissions(*permissions)) {
                requestPermissions(*permissions) //请求权限
            } else {
                allPermissionsGranted() //全部权限都已获取
            }
        } else {
            isRequireCheck = true
        }
    }

    private fun getPermissions(): Array<String> {
        // Reads back the array that the companion launcher stored under EXTRA_PERMISSIONS.
        return intent.getStringArrayExtra(EXTRA_PERMISSIONS)
    }

    // 请求权限兼容低版本
    private fun requestPermissions(vararg permissions: String) {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE)
    }

    /**
     * 全部权限均已获取
     */
    private fun allPermissionsGranted() {
        setResult(PERMISSIONS_GRANTED)
        finish()
    }


    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {
        // Any denial, or an unknown request code, leaves the screen open with PERMISSIONS_DENIED
        // as its result, so leaving it with back does not read as granted.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(
                grantResults
            )
        ) {
            isRequireCheck = true
            allPermissionsGranted()
        } else {
            // The result stays DENIED while the screen remains open; only a later resume that
            // finds nothing missing replaces it with GRANTED.
            isRequireCheck = false
            setResult(PERMISSIONS_DENIED)
        }
    }

    private fun hasAllPermissionsGranted(grantResults: IntArray): Boolean {
        // An empty result array counts as all granted; only a PERMISSION_DENIED entry fails the
        // check.
        for (grantResult in grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

    /**
     * Required by the base class; this screen has no clickable views handled here.
     */
    override fun onClick(v: View?) {

    }
}
