/*
 * Declares a screen whose code only supplies its presenter and layout; initData, initView and
 * onClick are empty.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.SplashCon
import com.example.administrator.yuexing20.activity.presenter.SplashInPre
import com.example.administrator.yuexing20.base.BaseActivity

class SplashActivity : BaseActivity<SplashCon.IView,SplashInPre>() {

    /**
     * Holds the presenter built in createPresenter, so this class keeps its own reference besides
     * the one returned to the base class.
     */
    private var splashInPre: SplashInPre? = null

    override fun createPresenter(): SplashInPre? {
       splashInPre = SplashInPre()
        return splashInPre

    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun getView(): Int {
       return R.layout.activity_splash
    }

    companion object {
        /**
         * Companion-level instance, built with the plain constructor when the companion is first
         * loaded.
         */
        var insctence: SplashActivity? = SplashActivity()
    }
    override fun onClick(v: View?) {
    }

}
