/*
 * Hosts a single page by loading ShiNeiSFCFragment.insctence into the shun_f_c_fragment container;
 * initData and onClick do nothing.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.ShiNeiSFClInCon
import com.example.administrator.yuexing20.activity.presenter.ShiNeiSFClPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.fragment.fragment.ShiNeiSFCFragment

class ShunFCActivity : BaseActivity<ShiNeiSFClInCon.IView ,ShiNeiSFClPre>() {

    override fun createPresenter(): ShiNeiSFClPre? {
        return ShiNeiSFClPre()
    }
    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Posting to the decor view puts the fragment load in a later main-thread message, so it
        // runs after initView has returned rather than inside it.
        window.decorView.post{
            uploadFragmentView(R.id.shun_f_c_fragment,ShiNeiSFCFragment.insctence,false)
        }
    }

    override fun getView(): Int {
       return  R.layout.activity_shun_fc
    }
    override fun onClick(v: View?) {

    }

}
