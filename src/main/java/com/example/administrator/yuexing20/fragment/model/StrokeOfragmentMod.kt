/*
 * Requests the available receipt-info order list by posting the caller's JSON to
 * /findAvailableReceiptInfoOrderList through RetrofitUtils. A non-null reply is forwarded to
 * onSuccessful, and the subscriber then unsubscribes, so later emissions are ignored.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.StrokeOFragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ReceiptInfoOrderListEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class StrokeOfragmentMod : StrokeOFragmentCon.IModel {
    override fun findAvailableReceiptInfoOrderList(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<ReceiptInfoOrderListEnt>>) {
        RetrofitUtils.receiptInfoOrderListEnt("/findAvailableReceiptInfoOrderList", jsonObject)
                .subscribe(object :Subscriber<HttpInEnty<ReceiptInfoOrderListEnt>>(){

                    override fun onNext(t: HttpInEnty<ReceiptInfoOrderListEnt>?) {
                        // A null reply skips onSuccessful but still unsubscribes.
                        t?.let { onHttpCallBack.onSuccessful(it) }
                        unsubscribe()
                    }

                    override fun onError(e: Throwable?) {
                        // On error the subscription is dropped and the callback is not called, so
                        // a failed request produces no notification to the caller.
                        unsubscribe()
                    }

                    override fun onCompleted() {

                    }

                })
    }
}
