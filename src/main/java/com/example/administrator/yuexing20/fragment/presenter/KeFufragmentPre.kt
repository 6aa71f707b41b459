/*
 * Holds a KeFufragmentMod created at construction; getData receives a KeFufragmentCon view but
 * calls neither the view nor the model.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.KeFufragmentCon
import com.example.administrator.yuexing20.fragment.model.KeFufragmentMod

class KeFufragmentPre:BasePresenter<KeFufragmentCon.IView>(),KeFufragmentCon.IPre{
    private var iModel: KeFufragmentCon.IModel
    init {
        iModel = KeFufragmentMod()
    }
    override fun getData(iView: KeFufragmentCon.IView) {
    }
}
