/*
 * Settings screen: each menu entry either opens SheZhiActivity with a page code, wipes stored
 * preferences and returns to MainActivity on logout, or starts a version check. For the check,
 * onClick passes the fragment to the presenter kept in the companion object. Acting as the IView,
 * the fragment supplies the request body through getVersions() and receives the reply in
 * getVersions(t). A 200 reply becomes a confirm dialog that can open the update link, and any
 * other code becomes a long toast. The companion also holds one shared fragment instance, so both
 * objects outlive any single view.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.example.administrator.yuexing20.MainActivity
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.SheZhiActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.SheZhifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.presenter.SheZhifragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

import kotlinx.android.synthetic.main.fragment_she_zhi.*

import org.json.JSONObject

class SheZhiFragment : BaseFragment<SheZhifragmentCon.IView, SheZhifragmentPre>(), SheZhifragmentCon.IView {


    /**
     * Builds the version-check request body from the installed package. With versionCode 12 it
     * yields {"num":12,"versionType":"andriod","userType":"passenger"}. If the package lookup
     * throws, the object is returned as far as it got, which may be empty.
     */
    override fun getVersions(): JSONObject {
        var jsonObject :JSONObject = JSONObject()
        try {
            var packageInfo = BaseApplication.context.getPackageManager().getPackageInfo(BaseApplication.context.packageName,0)
            var versionCode = packageInfo.versionCode
            jsonObject.put("num",versionCode)
            jsonObject.put("versionType","andriod")
            jsonObject.put("userType","passenger")
            return jsonObject
        }catch (e:Exception){

        }
        return jsonObject
    }

    /**
     * Handles the presenter's reply. Only code 200 shows the dialog, and its message is the
     * server's msg text.
     */
    override fun getVersions(t: HttpInEnty<Data>) {
        if (t.code==200){
            var builder = AlertDialog.Builder(getContext())
            builder.setTitle("提示").setMessage(t.msg).setPositiveButton("确认",
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog?.dismiss()
                        // Confirming parses the update url from the response and opens it with
                        // ACTION_VIEW. A response without a url only closes the dialog.
                        val url = t.data?.versions?.url ?: return@OnClickListener
                        var intent = Intent()
                        intent.data= Uri.parse(url)
                        intent.action = Intent.ACTION_VIEW
                        startActivity(intent)
                    }).setNegativeButton("取消",
                    DialogInterface.OnClickListener { dia, _ ->
                        dia.dismiss() }).create().show()
        }else{
            // Needs the fragment still attached when the reply arrives, since getContext()!!
            // throws otherwise.
            ToastUtils.showLongToast(getContext()!!,t.msg)
        }

    }

    /**
     * Returns the presenter stored in the companion object rather than a new one, so lifecycle
     * binding and the onClick version check share the same instance.
     */
    override fun createPresenter(): SheZhifragmentPre? =SheZhifragmentPre

    override fun initView(): Int = R.layout.fragment_she_zhi

    override fun initData() {

    }

    override fun initMyView(view: View) {
        shezhi_anquan_tv.setOnClickListener(this)
        she_zhi_fankui_tv.setOnClickListener(this)
        tuichu_denglu_btn.setOnClickListener(this)
        she_zhi_zhinan_tv.setOnClickListener(this)
        she_zhi_guize_tv.setOnClickListener(this)
        she_zhi_tiaokuan_tv.setOnClickListener(this)
        she_zhi_banben_tv.setOnClickListener(this)
        she_zhi_women_tv.setOnClickListener(this)
        try {
            // Shows the installed versionName, for example 当前版本（1.0.3）. If the package lookup
            // fails, the label falls back to 0.0.
            she_zhi_xianbanben_tv.text="当前版本（${BaseApplication.context.packageManager.getPackageInfo(BaseApplication.context.packageName, 0)?.versionName}）"
        }catch (e: Exception){
            she_zhi_xianbanben_tv.text="当前版本(${0.0})"
        }
    }


    override fun onClick(v: View?) {
        when(v){
            // The int put under fTag selects which settings page SheZhiActivity opens. These
            // six codes, 0 to 5, are what that screen receives.
            shezhi_anquan_tv -> openShezhiActity(0)
            she_zhi_fankui_tv -> openShezhiActity(1)
            she_zhi_zhinan_tv -> openShezhiActity(2)
            she_zhi_guize_tv -> openShezhiActity(3)
            she_zhi_tiaokuan_tv -> openShezhiActity(4)
            she_zhi_women_tv -> openShezhiActity(5)
            // Logout deletes everything SharedPreferenceUtil has stored before opening
            // MainActivity, so the next screen starts without the previously saved preferences.
            tuichu_denglu_btn -> {
                SharedPreferenceUtil.deletAll(BaseApplication.context)
                openActivity(MainActivity::class.java, true, null)
            }
            she_zhi_banben_tv ->SheZhifragmentPre.getVersions(this)
        }
    }

    private fun openShezhiActity(pageTag: Int) {
        var bundle =Bundle()
        bundle.putInt(fTag, pageTag)
        openActivity(SheZhiActivity::class.java, false, bundle)
    }

    companion object {
        var insctence: SheZhiFragment = SheZhiFragment()
        var SheZhifragmentPre: SheZhifragmentPre = SheZhifragmentPre()

    }

}
