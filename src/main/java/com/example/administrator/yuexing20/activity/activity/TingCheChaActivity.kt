/*
 * Shows the activity_ting_che_cha layout with a TingChelPre presenter and does no view setup, data
 * loading or click handling.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.TingCheInCon
import com.example.administrator.yuexing20.activity.presenter.TingChelPre
import com.example.administrator.yuexing20.base.BaseActivity

class TingCheChaActivity:BaseActivity<TingCheInCon.IView, TingChelPre>(){
    companion object {
        /**
         * Kept in the companion object, so every instance of this activity receives this same
         * presenter.
         */
        var tingChelPre=TingChelPre()
    }
    override fun createPresenter(): TingChelPre {
        return tingChelPre
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
    }

    override fun getView(): Int {
        return R.layout.activity_ting_che_cha
    }

    override fun onClick(v: View?) {
    }

}
