/*
 * Presenter for SZAQuanfragmentCon that creates a SZAQuanfragmentMod as its model when constructed
 * and implements getData, which takes the view as its argument.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.SZAQuanfragmentCon
import com.example.administrator.yuexing20.fragment.model.SZAQuanfragmentMod

class SZAQuanfragmentPre : BasePresenter<SZAQuanfragmentCon.IView>(), SZAQuanfragmentCon.IPre {
    private val iModel: SZAQuanfragmentCon.IModel
    init {
        iModel=SZAQuanfragmentMod()
    }
    override fun getData(iView: SZAQuanfragmentCon.IView) {

    }

}
