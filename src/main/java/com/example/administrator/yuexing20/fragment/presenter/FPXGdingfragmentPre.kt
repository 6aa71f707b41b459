/*
 * Runs the receipt-info order list request for the FPXGdingfragmentCon view. The view's
 * no-argument findReceiptInfoOrderList supplies the request argument, FPXGdingfragmentMod performs
 * the call, and the one-argument overload receives the findReceiptInfoOrderListEnt reply. Only the
 * success path calls back into the view.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.FPXGdingfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findReceiptInfoOrderListEnt
import com.example.administrator.yuexing20.fragment.model.FPXGdingfragmentMod

class FPXGdingfragmentPre : BasePresenter<FPXGdingfragmentCon.IView>(), FPXGdingfragmentCon.IPre {

    private var iModel: FPXGdingfragmentCon.IModel = FPXGdingfragmentMod()

    override fun findReceiptInfoOrderList(iView: FPXGdingfragmentCon.IView) {
        // The callback's type argument must match what the model declares for this call, an
        // HttpInEnty wrapping findReceiptInfoOrderListEnt.
        iModel.findReceiptInfoOrderList(iView.findReceiptInfoOrderList(), object : OnHttpCallBack<HttpInEnty<findReceiptInfoOrderListEnt>> {
            override fun onSuccessful(t: HttpInEnty<findReceiptInfoOrderListEnt>) {
                iView.findReceiptInfoOrderList(t)
            }

            override fun onFaild(errorMsg: String?) {
            }
        })
    }
}
