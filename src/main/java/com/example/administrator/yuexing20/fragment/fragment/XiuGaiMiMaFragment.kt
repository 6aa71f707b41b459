/*
 * Runs the change-password screen: it sends the old and new password for the stored phone number,
 * and links to the verification-code screen. The confirm button hands this view to the shared
 * presenter. Through the view interface, updatePassword() builds the request body and
 * updatePassword(t) handles the server reply.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.XGMMfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.presenter.XGMMfragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.fragment_xiu_gai_mi_ma.*
import org.json.JSONObject

/**
 * 修改密码
 */
class XiuGaiMiMaFragment : BaseFragment<XGMMfragmentCon.IView, XGMMfragmentPre>(), XGMMfragmentCon.IView {
    override fun updatePassword(): JSONObject {
        val jsonObject = JSONObject()
        // The mobile number comes from the stored preference under key "phone", the same value the
        // forgot-password branch passes on.
        jsonObject.put("mobile", SharedPreferenceUtil.readFromPreference(BaseApplication.context, "phone"))
        jsonObject.put("oldPassWord", jiu_et.text)
        jsonObject.put("newPassWord", xin_et.text)
        return jsonObject
    }

    override fun updatePassword(t: HttpInEnty<Data>) {

        // Any code other than 200 only shows the server message; 200 shows it too and then
        // finishes the current activity through the application singleton.
        if (t.code != 200) {
            ToastUtils.showShortToast(context!!, t.msg);
        } else {
            ToastUtils.showShortToast(context!!, t.msg);
            BaseApplication.insctence?.finishActivity()
        }
    }

    /**
     * One fragment and one presenter exist for the whole process, so createPresenter gives every
     * instance the same presenter object.
     */
    companion object {
        var insctence: XiuGaiMiMaFragment = XiuGaiMiMaFragment()
        var xGMMfragmentPre: XGMMfragmentPre = XGMMfragmentPre()
    }

    override fun createPresenter(): XGMMfragmentPre? {
        return xGMMfragmentPre;
    }

    override fun initData() {
    }

    override fun initMyView(view: View) {
        gai_mi_ma_ok_btn.setOnClickListener(this)
        wangjihuo_meiyou_tv.setOnClickListener(this)
    }

    override fun initView(): Int {
        return R.layout.fragment_xiu_gai_mi_ma;
    }

    override fun onClick(v: View?) {
        if (v == gai_mi_ma_ok_btn) {
            xGMMfragmentPre.updatePassword(this)
        } else if (v == wangjihuo_meiyou_tv) {
            // The shared code-entry fragment gets a new bundle each time, replacing any arguments
            // from an earlier visit; the stored phone and upload tag 4 travel in it.
            val fragmentInctence = AutoCodeFragment.insctence
            val bundle = Bundle()
            bundle.putString("phone_name", SharedPreferenceUtil.readFromPreference(BaseApplication.context, "phone"))
            bundle.putInt("uploadTag", 4)
            fragmentInctence.arguments = bundle
            uploadFragmentView(R.id.shezhi_fragment, fragmentInctence, false)
        }
    }


}
