/*
 * Presenter that creates its own TongGaofragmentMod, but getData returns at once without calling
 * the model or the view, so the model is built and never used.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.TongGaofragmentCon
import com.example.administrator.yuexing20.fragment.model.TongGaofragmentMod

class TongGaofragmentPre:BasePresenter<TongGaofragmentCon.IView>(),TongGaofragmentCon.IPre {
    private var iModel:TongGaofragmentCon.IModel=TongGaofragmentMod()
    override fun getData(iView: TongGaofragmentCon.IView) {

    }

}
