/*
 * Presenter for TailoredfragmentCon that creates a TailoredfragmentMod as its model when
 * constructed and implements packagingData, which takes the view as its argument.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.TailoredfragmentCon
import com.example.administrator.yuexing20.fragment.model.TailoredfragmentMod

class TailoredfragmentPre: BasePresenter<TailoredfragmentCon.IView>(), TailoredfragmentCon.IPre {
    private val iModel: TailoredfragmentCon.IModel
    init {
        iModel=TailoredfragmentMod()
    }
    override fun packagingData(iView: TailoredfragmentCon.IView) {

    }

}
