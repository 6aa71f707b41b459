/*
 * Presenter for the EOA contract, typed on that contract's view through BasePresenter, which
 * builds an EOAlMod model when it is constructed.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.EOAInCon
import com.example.administrator.yuexing20.activity.model.EOAlMod
import com.example.administrator.yuexing20.base.BasePresenter

class EOAlPre:BasePresenter<EOAInCon.IView>(), EOAInCon.IPre {
    private val iModel:EOAInCon.IModel = EOAlMod()
    override fun getData(iView: EOAInCon.IView) {
    }
}
