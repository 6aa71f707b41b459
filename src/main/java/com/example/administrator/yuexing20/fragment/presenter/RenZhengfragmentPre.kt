/*
 * Presenter for RenZhengfragmentCon that creates a RenZhengfragmentMod as its model when
 * constructed and implements getData, which takes the view as its argument.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.RenZhengfragmentCon
import com.example.administrator.yuexing20.fragment.model.RenZhengfragmentMod

class RenZhengfragmentPre: BasePresenter<RenZhengfragmentCon.IView>(), RenZhengfragmentCon.IPre {
    private val iModel: RenZhengfragmentCon.IModel
    init {
        iModel=RenZhengfragmentMod()
    }
    override fun getData(iView: RenZhengfragmentCon.IView) {

    }

}
