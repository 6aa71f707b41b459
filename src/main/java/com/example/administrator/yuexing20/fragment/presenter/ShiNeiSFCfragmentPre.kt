/*
 * Presenter for ShiNeiSFCfragmentCon that creates a ShiNeiSFCfragmentMod as its model in its init
 * block and implements getData, which takes the view as its argument.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.ShiNeiSFCfragmentCon
import com.example.administrator.yuexing20.fragment.model.ShiNeiSFCfragmentMod

class ShiNeiSFCfragmentPre:BasePresenter<ShiNeiSFCfragmentCon. IView>(),ShiNeiSFCfragmentCon.IPre {
    private val iModel:ShiNeiSFCfragmentCon.IModel
    init {
        iModel = ShiNeiSFCfragmentMod()
    }
    override fun getData(iView: ShiNeiSFCfragmentCon.IView) {

    }

}
