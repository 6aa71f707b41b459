/*
 * Presenter for the ShiNeiSFClInCon contract, holding a ShiNeiSFClMod model instance; getData
 * receives the view but calls neither the model nor the view.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.ShiNeiSFClInCon
import com.example.administrator.yuexing20.activity.model.ShiNeiSFClMod
import com.example.administrator.yuexing20.base.BasePresenter

class ShiNeiSFClPre : BasePresenter<ShiNeiSFClInCon.IView>(), ShiNeiSFClInCon.IPre {
    private var iModel: ShiNeiSFClInCon.IModel = ShiNeiSFClMod()
    override fun getData(iView: ShiNeiSFClInCon.IView) {
    }


}
