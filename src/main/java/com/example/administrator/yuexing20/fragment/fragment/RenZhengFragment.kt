/*
 * Shows a screen whose submit button swaps ShiMXQingFragment's shared instance into the
 * shezhi_fragment container. The companion keeps one fragment instance and one presenter.
 * createPresenter hands back that same presenter on every call, so every RenZhengFragment shares
 * its state.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View
import android.widget.Button
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.RenZhengfragmentCon
import com.example.administrator.yuexing20.fragment.presenter.RenZhengfragmentPre

/**
 * 认证
 * A simple [Fragment] subclass.
 */
class RenZhengFragment : BaseFragment<RenZhengfragmentCon.IView, RenZhengfragmentPre>() {


    override fun initView(): Int {
        return R.layout.fragment_ren_zheng
    }


    companion object {
        var insctence: RenZhengFragment = RenZhengFragment()
        var renZhengfragmentPre = RenZhengfragmentPre()
    }

    override fun createPresenter(): RenZhengfragmentPre {
        return renZhengfragmentPre
    }

    override fun initMyView(view: View) {
        this.view!!.findViewById<Button>(R.id.renzheng_tijiao_btn).setOnClickListener(this)
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        when (v) {view?.findViewById<Button>(R.id.renzheng_tijiao_btn) ->{
            // Passes true, as PersonalCFragment does when showing its child screens.
            uploadFragmentView(R.id.shezhi_fragment,ShiMXQingFragment.insctence,true)
        }
        }
    }

}
