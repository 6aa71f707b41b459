/*
 * Hosts XiaoXiFragment.insctence in the xiao_xi_fragment container and closes through
 * onBackPressed when its back arrow is tapped. createPresenter builds a new XiaoXilPre on every
 * call.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.XiaoXiInCon
import com.example.administrator.yuexing20.activity.presenter.XiaoXilPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.fragment.fragment.XiaoXiFragment

class XiaoXiActivity : BaseActivity<XiaoXiInCon.IView,XiaoXilPre>() {
    override fun getView(): Int {
          return R.layout.activity_xiao_xi
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {

        uploadFragmentView(R.id.xiao_xi_fragment, XiaoXiFragment.insctence,false)
        // The activity itself is the listener, so arrow taps are routed to onClick below.
        findViewById<ImageView>(R.id.activity_xiao_xi_arrow_lefet_finsh).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The clicked view is matched against the arrow looked up again by id; any other view
        // falls through and is ignored.
        when (v) {
           findViewById<ImageView>(R.id.activity_xiao_xi_arrow_lefet_finsh) -> {
                onBackPressed()
            }
        }
    }

    override fun createPresenter(): XiaoXilPre? {
        return XiaoXilPre()
    }

}
