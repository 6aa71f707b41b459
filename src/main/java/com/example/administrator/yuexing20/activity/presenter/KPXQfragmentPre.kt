/*
 * Presenter for the KPXQfragment contract, typed on that contract's view through BasePresenter,
 * which creates a KPXQfragmentMod model when it is constructed.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.KPXQfragmentCon
import com.example.administrator.yuexing20.activity.model.KPXQfragmentMod
import com.example.administrator.yuexing20.base.BasePresenter

class KPXQfragmentPre:BasePresenter<KPXQfragmentCon.IView>(), KPXQfragmentCon.IPre {
    private val iModel:KPXQfragmentCon.IModel = KPXQfragmentMod()

    override fun getData(iView: KPXQfragmentCon.IView) {
    }
}
