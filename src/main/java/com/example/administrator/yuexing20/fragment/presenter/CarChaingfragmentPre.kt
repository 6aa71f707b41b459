/*
 * Presenter bound to CarSharingfragmentCon views that holds one model, created when the presenter
 * is constructed.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.CarSharingfragmentCon
import com.example.administrator.yuexing20.fragment.model.CarSharingfragmentMod

class CarChaingfragmentPre : BasePresenter<CarSharingfragmentCon.IView>(), CarSharingfragmentCon.IPre {
    /**
     * Assigned once in init, so it is set before any override runs.
     */
    private val iModel: CarSharingfragmentCon.IModel

    init {
        this.iModel = CarSharingfragmentMod()
    }

    override fun getData(iView: CarSharingfragmentCon.IView) {

    }
}
