/*
 * Screen that shows the city search layout. createPresenter returns a new CitySearchPre on every
 * call. Its view setup, data loading and click handling all have empty bodies.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.CitySearchCon
import com.example.administrator.yuexing20.activity.presenter.CitySearchPre
import com.example.administrator.yuexing20.base.BaseActivity

class CitySearchActivity : BaseActivity<CitySearchCon.IView, CitySearchPre>() {


    override fun createPresenter(): CitySearchPre? {
        return CitySearchPre()
    }

    override fun initView(savedInstanceState: Bundle?) {

    }
    override fun getView(): Int {
        return R.layout.activity_city_search
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {

    }
}
