/*
 * Builds a PCFfragmentMod in init; getData receives a PCFfragmentCon view but calls neither that
 * view nor the model.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.PCFfragmentCon
import com.example.administrator.yuexing20.fragment.model.PCFfragmentMod

class PCFfragmentPre : BasePresenter<PCFfragmentCon.IView>(), PCFfragmentCon.IPre {
    private var iModel: PCFfragmentCon.IModel

    init {
        iModel = PCFfragmentMod()
    }

    override fun getData(iView: PCFfragmentCon.IView) {
    }
}
