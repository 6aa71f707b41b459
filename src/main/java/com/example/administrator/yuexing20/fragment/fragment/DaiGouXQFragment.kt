/*
 * A fragment with no behaviour beyond naming its layout, R.layout.fragment_dai_gou_xq, and
 * creating a new DaiGOuXQfPre on each createPresenter call. initData, initMyView and onClick do
 * nothing.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.DaiGouXQfCon
import com.example.administrator.yuexing20.fragment.presenter.DaiGOuXQfPre

class DaiGouXQFragment : BaseFragment<DaiGouXQfCon.IView, DaiGOuXQfPre>() {
    override fun initData() {

    }

    override fun initMyView(view: View) {
    }
    companion object {

        /**
         * One shared instance is kept in the companion.
         */
        var insctence: DaiGouXQFragment = DaiGouXQFragment()
    }

    override fun createPresenter(): DaiGOuXQfPre? {
       return DaiGOuXQfPre()
    }

    override fun initView(): Int {
        return R.layout.fragment_dai_gou_xq

    }

    override fun onClick(v: View?) {

    }


}
