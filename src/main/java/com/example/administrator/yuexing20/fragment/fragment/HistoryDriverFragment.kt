/*
 * A placeholder fragment for historical drivers that only inflates its layout, while its data,
 * view and click hooks do nothing.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.HDfragmentCon
import com.example.administrator.yuexing20.fragment.presenter.HDfragmentPre

/*历史司机*/
class HistoryDriverFragment : BaseFragment<HDfragmentCon.IView, HDfragmentPre>() {

    override fun createPresenter(): HDfragmentPre? {
        return HDfragmentPre();
    }

    override fun initData() {

    }

    companion object {
        /**
         * One shared instance kept in the companion, so every caller of insctence gets the same
         * fragment object.
         */
        var insctence: HistoryDriverFragment = HistoryDriverFragment()
    }

    override fun onClick(v: View?) {

    }

    override fun initView(): Int {
       return R.layout.fragment_history_driver
    }

    override fun initMyView(view: View) {

    }
}
