/*
 * Presenter for the TouSuCInCon contract, holding a TouSuClMod model instance; getData receives
 * the view but calls neither the model nor the view.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.TouSuCInCon
import com.example.administrator.yuexing20.activity.model.TouSuClMod
import com.example.administrator.yuexing20.base.BasePresenter

class TouSuClPre : BasePresenter<TouSuCInCon.IView>(), TouSuCInCon.IPre {
    private var iModel: TouSuCInCon.IModel =TouSuClMod()
    override fun getData(iView: TouSuCInCon.IView) {

    }
}
