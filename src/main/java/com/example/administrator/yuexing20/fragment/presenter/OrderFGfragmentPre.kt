/*
 * Keeps an OrderFGfragmentMod built in init; getData receives an OrderFGfragmentCon view but calls
 * neither that view nor the model.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.OrderFGfragmentCon
import com.example.administrator.yuexing20.fragment.model.OrderFGfragmentMod

class OrderFGfragmentPre: BasePresenter<OrderFGfragmentCon.IView>(),OrderFGfragmentCon.IPre{
    private var iModel: OrderFGfragmentCon.IModel
    init {
        iModel = OrderFGfragmentMod()
    }
    override fun getData(iView: OrderFGfragmentCon.IView) {
    }
}
