/*
 * Shows the security settings page, whose two entries swap the shezhi_fragment container to
 * another shared fragment instance. One entry opens the password-change screen, and the other
 * opens AutoCodeFragment, prepared with the stored phone number and uploadTag 3.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.SZAQuanfragmentCon
import com.example.administrator.yuexing20.fragment.presenter.SZAQuanfragmentPre
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.fragment_she_zhi_an_quan.*

class SheZhiAnQuanFragment : BaseFragment<SZAQuanfragmentCon.IView, SZAQuanfragmentPre>() {

    companion object {
        var insctence = SheZhiAnQuanFragment()
        /**
         * createPresenter hands back this one companion presenter on every call.
         */
        var SZAQuanfragmentPre = SZAQuanfragmentPre()
    }

    override fun createPresenter(): SZAQuanfragmentPre? {
        return SZAQuanfragmentPre
    }

    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.fragment_she_zhi_an_quan
    }

    override fun onClick(v: View?) {
        if(v == she_zhi_xiugai_tv){
            uploadFragmentView(R.id.shezhi_fragment,XiuGaiMiMaFragment.insctence,false)
        }else if(v == shiming_renzheng_rl){
            // Arguments are set on the shared AutoCodeFragment instance before it is shown,
            // replacing any bundle an earlier caller left; phone_name is read from the preference
            // key phone.
            val fragment = AutoCodeFragment.insctence
            val bundle = Bundle()
            bundle.putString("phone_name", SharedPreferenceUtil.readFromPreference(BaseApplication.context, "phone"))
            bundle.putInt("uploadTag",3)
            fragment.arguments = bundle
            uploadFragmentView(R.id.shezhi_fragment,AutoCodeFragment.insctence,false)

        }
    }

    // Only these two views are wired, and onClick dispatches on exactly them.
    override fun initMyView(view: View) {
        she_zhi_xiugai_tv.setOnClickListener(this)
        shiming_renzheng_rl.setOnClickListener(this)

    }
}
