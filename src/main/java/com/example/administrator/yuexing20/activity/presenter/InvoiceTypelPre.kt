/*
 * Presenter for the invoice type contract, typed on that contract's view through BasePresenter,
 * which creates an InvoiceTypelMod model when it is constructed.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.InvoiceTypeInCon
import com.example.administrator.yuexing20.activity.model.InvoiceTypelMod
import com.example.administrator.yuexing20.base.BasePresenter

class InvoiceTypelPre:BasePresenter<InvoiceTypeInCon.IView>(), InvoiceTypeInCon.IPre {
    private val iModel:InvoiceTypeInCon.IModel = InvoiceTypelMod()
    override fun getData(iView: InvoiceTypeInCon.IView) {
    }
}
