/*
 * Hosts the login screen by supplying its layout and a LogInPre presenter to BaseActivity. On view
 * setup it prepares the logging-in dialog before placing LogInFragment.insctence into the
 * login_fragment container.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.fragment.contract.LogInCon
import com.example.administrator.yuexing20.fragment.fragment.LogInFragment
import com.example.administrator.yuexing20.fragment.presenter.LogInPre
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg

/**
 * @activity：登录页面
 */


class LogInActivity : BaseActivity<LogInCon.IView, LogInPre>(), View.OnClickListener {
    private var logInPre:LogInPre?=null

    override fun createPresenter(): LogInPre? {
        // The presenter is also kept in a field, so the activity holds the same instance it gives
        // BaseActivity.
        logInPre=LogInPre()
        return logInPre
    }


    override fun getView(): Int {
        return R.layout.activity_log_in
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        InitLoginingDlg.initLoginingDlg(this)
        uploadFragmentView(R.id.login_fragment,LogInFragment.insctence,false)
    }

    override fun onClick(v: View?) {
        }



    override fun onDestroy() {
        super.onDestroy()

    }

}
