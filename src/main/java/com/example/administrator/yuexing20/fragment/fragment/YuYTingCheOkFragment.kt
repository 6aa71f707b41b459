/*
 * Shows the fragment_yu_yting_che_ok layout and does no view wiring, click handling or data
 * loading of its own. Like the booking fragment, it keeps one instance and one YueYueOkfPre in its
 * companion object, and createPresenter returns that shared presenter to every instance.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.YueYueOkfCon
import com.example.administrator.yuexing20.fragment.presenter.YueYueOkfPre

class YuYTingCheOkFragment : BaseFragment<YueYueOkfCon.IView, YueYueOkfPre>() {

    companion object {
        var insctence = YuYTingCheOkFragment()
        var yueYueOkfPre = YueYueOkfPre()
    }

    override fun createPresenter(): YueYueOkfPre? {
        return yueYueOkfPre
    }


    override fun initMyView(view: View) {

    }


    override fun onClick(v: View?) {

    }

    override fun initView(): Int {
        return R.layout.fragment_yu_yting_che_ok
    }

    override fun initData() {

    }


}
