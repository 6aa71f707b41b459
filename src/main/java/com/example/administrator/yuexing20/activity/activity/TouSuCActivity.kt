/*
 * Hosts TouSuJMFragment.insctence in the tou_su_jm_fragment container and wires a back arrow that
 * closes the screen through BaseApplication. Unlike the screens that keep their presenter in a
 * companion object, createPresenter builds a new TouSuClPre on every call.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.TouSuCInCon
import com.example.administrator.yuexing20.activity.presenter.TouSuClPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment.TouSuJMFragment

class TouSuCActivity : BaseActivity<TouSuCInCon.IView,TouSuClPre>() {
    override fun createPresenter(): TouSuClPre? {
        return TouSuClPre()
    }

    override fun getView(): Int {
        return R.layout.activity_tou_su_c
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.activity_tou_su_arrow_lefet_finsh).setOnClickListener(this)
        // The fragment is placed during initView, after the arrow's listener is registered with
        // this activity as the handler.
        uploadFragmentView(R.id.tou_su_jm_fragment,TouSuJMFragment.insctence,false)
    }

    override fun onClick(v: View?) {
        // The clicked view is compared with the arrow found again by id, so any other view
        // reaching onClick does nothing.
        when(v){
            findViewById<ImageView>(R.id.activity_tou_su_arrow_lefet_finsh)->{
                 // Closing goes through BaseApplication's finishActivity instead of onBackPressed.
                 BaseApplication.insctence?.finishActivity()
            }
        }
    }

}
