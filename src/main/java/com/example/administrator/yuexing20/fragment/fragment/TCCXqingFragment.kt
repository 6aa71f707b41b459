/*
 * Supplies only its layout, fragment_tccxqing, and a new TCCXqfPre each time createPresenter is
 * called. Its data, view setup and click handlers are empty. The companion holds one shared
 * instance.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.TCCXqfCon
import com.example.administrator.yuexing20.fragment.presenter.TCCXqfPre

class TCCXqingFragment : BaseFragment<TCCXqfCon.IView, TCCXqfPre>() {

    override fun initView(): Int {
        return R.layout.fragment_tccxqing
    }

    override fun initData() {
    }

    companion object{
        var insctence = TCCXqingFragment()
    }

    override fun createPresenter(): TCCXqfPre? {
        return TCCXqfPre()
    }

    override fun initMyView(view: View) {
    }

    override fun onClick(v: View?) {
    }

}
