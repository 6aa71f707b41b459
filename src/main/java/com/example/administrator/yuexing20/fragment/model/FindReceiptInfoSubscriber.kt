/*
 * Delivers a non-null receipt-info list response to the callback, then unsubscribes; an empty list
 * still counts as a response, while a null item or an error only ends the subscription.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindReceiptInfoListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import rx.Subscriber

class FindReceiptInfoSubscriber(private val onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindReceiptInfoListEnt>>>) :
    Subscriber<HttpInEnty<List<FindReceiptInfoListEnt>>>() {
    override fun onNext(t: HttpInEnty<List<FindReceiptInfoListEnt>>?) {
        if (t != null) {
            onHttpCallBack.onSuccessful(t)
        }
        // Runs whether or not t was null, so one onNext always closes the subscription.
        unsubscribe()
    }

    override fun onError(e: Throwable?) {
        unsubscribe()
    }

    override fun onCompleted() {
    }
}
