/*
 * Minimal screen that only gives BaseActivity its layout and a MassageInPre presenter; its data,
 * view and click hooks do nothing.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.MassageInCon
import com.example.administrator.yuexing20.activity.presenter.MassageInPre
import com.example.administrator.yuexing20.base.BaseActivity

class MassageActivity : BaseActivity<MassageInCon.IView,MassageInPre>() {
    companion object {
        var insctence:MassageActivity ?=MassageActivity()
    }
    private var massageInPre:MassageInPre?=null
    override fun createPresenter(): MassageInPre? {
        // A new presenter is made on each call, and the field keeps the latest one.
        massageInPre=MassageInPre()
        return massageInPre
    }

    override fun getView(): Int {
        return R.layout.activity_massage
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {

    }
    override fun onClick(v: View?) {

    }

}
