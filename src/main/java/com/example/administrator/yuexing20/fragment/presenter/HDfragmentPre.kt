/*
 * Pairs the HDfragmentCon view contract with a presenter that owns an HDfragmentMod model, created
 * when the presenter is constructed.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.HDfragmentCon
import com.example.administrator.yuexing20.fragment.model.HDfragmentMod

class HDfragmentPre : BasePresenter<HDfragmentCon.IView>(), HDfragmentCon.IPre {

    private var iModel: HDfragmentCon.IModel = HDfragmentMod()

    override fun getData(iView: HDfragmentCon.IView) {
    }
}
