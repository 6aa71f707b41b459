/*
 * Inflates fragment_car_sharing and builds its presenter; the view setup, data and click hooks are
 * empty.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.CarSharingfragmentCon
import com.example.administrator.yuexing20.fragment.presenter.CarChaingfragmentPre

class CarSharingFragment : BaseFragment<CarSharingfragmentCon.IView, CarChaingfragmentPre>() {

    private var carChaingfragmentPre: CarChaingfragmentPre? = null

    companion object {
        /**
         * One shared instance that callers can reuse instead of constructing a new one.
         */
        var insctence: CarSharingFragment = CarSharingFragment()
    }


    /**
     * Creates a new presenter on each call and keeps the latest one in carChaingfragmentPre.
     */
    override fun createPresenter(): CarChaingfragmentPre? {
        carChaingfragmentPre = CarChaingfragmentPre()
        return carChaingfragmentPre
    }

    override fun initMyView(view: View) {
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {

    }

    override fun initView(): Int {
        return R.layout.fragment_car_sharing
    }
}
