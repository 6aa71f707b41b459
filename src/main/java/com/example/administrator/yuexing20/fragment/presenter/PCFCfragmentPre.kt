/*
 * Builds a PCFCfragmentMod in init; getData receives a PCFCfragmentCon view but calls neither that
 * view nor the model.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.PCFCfragmentCon
import com.example.administrator.yuexing20.fragment.model.PCFCfragmentMod

class PCFCfragmentPre:BasePresenter<PCFCfragmentCon.IView>(),PCFCfragmentCon.IPre {
    private var iModel: PCFCfragmentCon.IModel
    init {
        iModel = PCFCfragmentMod()
    }
    override fun getData(iView: PCFCfragmentCon.IView) {
    }

}
