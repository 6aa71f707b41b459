/*
 * Presenter that requests a receipt order list from a StrokeOfragmentMod model.
 * findAvailableReceiptInfoOrderList reads the request argument from the view's no-argument
 * overload. On success it delivers the HttpInEnty<ReceiptInfoOrderListEnt> reply to the view's
 * one-argument overload of the same name.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.StrokeOFragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ReceiptInfoOrderListEnt
import com.example.administrator.yuexing20.fragment.model.StrokeOfragmentMod

class StrokeOfragmentPre : BasePresenter<StrokeOFragmentCon.IView>(), StrokeOFragmentCon.IPre {
    private val iModel: StrokeOFragmentCon.IModel = StrokeOfragmentMod()
    override fun findAvailableReceiptInfoOrderList(iView: StrokeOFragmentCon.IView) {
        // The model is called once per invocation, so calling this again, for example to refresh,
        // starts a new request with a freshly read argument.
        iModel.findAvailableReceiptInfoOrderList(iView.findAvailableReceiptInfoOrderList(),object: OnHttpCallBack<HttpInEnty<ReceiptInfoOrderListEnt>> {
            override fun onSuccessful(t: HttpInEnty<ReceiptInfoOrderListEnt>) {
                iView.findAvailableReceiptInfoOrderList(t)
            }

            override fun onFaild(errorMsg: String?) {
            }

        })
    }
}
