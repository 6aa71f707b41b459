/*
 * Saves a member's receipt information through InvoicelMod. It takes the request from the view's
 * saveMemberReceiptInfo() and returns the model's reply to the overload that takes
 * HttpInEnty<Data>.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.InvoiceInCon
import com.example.administrator.yuexing20.activity.model.InvoicelMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

class InvoicelPre:BasePresenter<InvoiceInCon.IView>(), InvoiceInCon.IPre {
    private val iModel:InvoiceInCon.IModel = InvoicelMod()
    override fun saveMemberReceiptInfo(iView: InvoiceInCon.IView) {
        // The callback captures the iView argument, so the reply goes to the same view that
        // started the request.
        iModel.saveMemberReceiptInfo(iView.saveMemberReceiptInfo(),object :OnHttpCallBack<HttpInEnty<Data>>{
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.saveMemberReceiptInfo(t)
            }

            // The failure reaches the view as a reply left at code -1 and "请求异常".
            override fun onFaild(errorMsg: String?) {
                iView.saveMemberReceiptInfo(HttpInEnty())
            }
        })
    }
}
