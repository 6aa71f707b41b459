/*
 * Presenter for the SheZhiInCon contract, holding a SheZhilMod model instance; getData receives
 * the view but calls neither the model nor the view.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.SheZhiInCon
import com.example.administrator.yuexing20.activity.model.SheZhilMod
import com.example.administrator.yuexing20.base.BasePresenter

class  SheZhilPre : BasePresenter<SheZhiInCon.IView>(), SheZhiInCon.IPre {
    private var iModel: SheZhiInCon.IModel = SheZhilMod()
    override fun getData(iView: SheZhiInCon.IView) {

    }

}
