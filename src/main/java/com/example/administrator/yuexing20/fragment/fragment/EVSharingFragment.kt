/*
 * Binds the fragment_evsharing layout to a newly created EVSharingfragmentPre. View setup, data
 * loading and click handling are all left empty.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.EVSharingfragmentCon
import com.example.administrator.yuexing20.fragment.presenter.EVSharingfragmentPre

class EVSharingFragment : BaseFragment<EVSharingfragmentCon.IView, EVSharingfragmentPre>() {


    private var eVSharingfragmentPre: EVSharingfragmentPre? = null
    companion object {
        /**
         * One fragment instance is shared through the companion.
         */
        var  insctence: EVSharingFragment = EVSharingFragment()
    }
    /**
     * Makes a new presenter on each call and keeps it in eVSharingfragmentPre as well as returning
     * it.
     */
    override fun createPresenter(): EVSharingfragmentPre? {
        eVSharingfragmentPre= EVSharingfragmentPre()
        return eVSharingfragmentPre
    }

    override fun initMyView(view: View) {

    }
    override fun initData() {
    }

    override fun initView(): Int {
        return R.layout.fragment_evsharing
    }

    override fun onClick(v: View?) {

    }

}
