/*
 * Shows a screen whose only action is a publish button that opens ShunFCActivity. createPresenter
 * makes a new presenter on each call and keeps it in a field. The lifecycle overrides do nothing
 * beyond calling super.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View
import android.widget.Button

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ShunFCActivity
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.ShunFengChefragmentCon
import com.example.administrator.yuexing20.fragment.presenter.ShunFengChefragmentPre

class ShunFengCheFragment : BaseFragment<ShunFengChefragmentCon.IView, ShunFengChefragmentPre>() {

    /**
     * Set only by createPresenter and otherwise unused in this class.
     */
    private var ShunFengChefragmentPre: ShunFengChefragmentPre? = null
    companion object {
        var insctence = ShunFengCheFragment()
    }


    override fun initData() {
    }

    override fun initView(): Int {
        return R.layout.fragment_substitute
    }

    /**
     * Only the publish button is handled; other clicks do nothing.
     */
    override fun onClick(v: View?) {
        if(v==requireView().findViewById<Button>(R.id.shun_feng_che_fabu_bt)){
            this@ShunFengCheFragment.openActivity(ShunFCActivity::class.java,false,null)
        }
    }

    override fun createPresenter(): ShunFengChefragmentPre? {
        ShunFengChefragmentPre=ShunFengChefragmentPre()
        return ShunFengChefragmentPre
    }

    override fun initMyView(view: View) {
        requireView().findViewById<Button>(R.id.shun_feng_che_fabu_bt).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {

        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
