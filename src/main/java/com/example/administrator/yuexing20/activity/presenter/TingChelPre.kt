/*
 * Presenter for the TingCheInCon contract, holding a TingChelMod model instance; getData receives
 * the view but calls neither the model nor the view.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.TingCheInCon
import com.example.administrator.yuexing20.activity.model.TingChelMod
import com.example.administrator.yuexing20.base.BasePresenter

class TingChelPre : BasePresenter<TingCheInCon.IView>(), TingCheInCon.IPre {

    private var iModel: TingCheInCon.IModel = TingChelMod()
    override fun getData(iView: TingCheInCon.IView) {


    }
}
