/*
 * Runs the findfindReceiptInfo request for the FPdingDfragmentCon view. The view's no-argument
 * overload supplies the request argument, FPdingDfragmentMod performs the call, and the
 * memberReceiptEnt reply goes back through the one-argument overload. Only the success path calls
 * the view.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.FPdingDfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.memberReceiptEnt
import com.example.administrator.yuexing20.fragment.model.FPdingDfragmentMod

class FPdingDfragmentPre : BasePresenter<FPdingDfragmentCon.IView>(), FPdingDfragmentCon.IPre {

    private var iModel: FPdingDfragmentCon.IModel = FPdingDfragmentMod()

    override fun findfindReceiptInfo(iView: FPdingDfragmentCon.IView) {
        // The callback captures the iView argument, so the reply reaches the view that made this
        // call.
        iModel.findfindReceiptInfo(iView.findfindReceiptInfo(), object : OnHttpCallBack<HttpInEnty<memberReceiptEnt>> {
            override fun onSuccessful(t: HttpInEnty<memberReceiptEnt>) {
                iView.findfindReceiptInfo(t)
            }

            override fun onFaild(errorMsg: String?) {
            }
        })
    }
}
