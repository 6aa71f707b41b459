/*
 * Pairs the EVSharingfragmentCon view contract with a presenter that owns its own
 * EVSharingfragmentMod model, created once when the presenter is constructed.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.EVSharingfragmentCon
import com.example.administrator.yuexing20.fragment.model.EVSharingfragmentMod

class EVSharingfragmentPre : BasePresenter<EVSharingfragmentCon.IView>(), EVSharingfragmentCon.IPre {

    private var iModel: EVSharingfragmentCon.IModel = EVSharingfragmentMod()

    override fun getData(iView: EVSharingfragmentCon.IView) {
    }
}
