/*
 * Presenter for the city search contract, typed on that contract's view through BasePresenter,
 * with no model of its own.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.CitySearchCon
import com.example.administrator.yuexing20.base.BasePresenter

class CitySearchPre:BasePresenter<CitySearchCon.IView>(), CitySearchCon.IPre {
    override fun getData(iView: CitySearchCon.IView) {
        TODO("not implemented")
    }

}
