/*
 * Holds a screen that only inflates fragment_selectistory and supplies a presenter, while its
 * data, view setup and click hooks do nothing.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.SlefragmentCon
import com.example.administrator.yuexing20.fragment.presenter.SlefragmentPre

class SelectistoryFragment : BaseFragment<SlefragmentCon.IView, SlefragmentPre>() {


    companion object {
        var insctence = SelectistoryFragment()
    }

    /**
     * A new SlefragmentPre is built on every call, unlike the shared companion instance of the
     * fragment itself.
     */
    override fun createPresenter(): SlefragmentPre? {
        return SlefragmentPre()
    }

    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.fragment_selectistory
    }

    override fun onClick(v: View?) {

    }

    override fun initMyView(view: View) {

    }
}
