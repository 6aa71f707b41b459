/*
 * Presenter for RentalCarfragmentCon that creates a RentalCarfragmentMod as its model in its init
 * block and implements getData, which takes the view as its argument.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.RentalCarfragmentCon
import com.example.administrator.yuexing20.fragment.model.RentalCarfragmentMod

class RentalfragmentPre : BasePresenter<RentalCarfragmentCon.IView>(), RentalCarfragmentCon.IPre {
    private val iModel: RentalCarfragmentCon.IModel
    init {
        iModel = RentalCarfragmentMod()
    }
    override fun getData(iView: RentalCarfragmentCon.IView) {

    }

}
