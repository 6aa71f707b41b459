/*
 * Passes a non-null price-rule response to the callback and unsubscribes after the first item or
 * any error, so errors never reach the callback.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import rx.Subscriber

class FindPriceRuleSubscriber(private val onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>) :
    Subscriber<HttpInEnty<FindPriceRuleEnt>>() {
    override fun onNext(t: HttpInEnty<FindPriceRuleEnt>?) {
        // A null item is dropped without a callback; the subscription still ends below.
        if (t != null) {
            onHttpCallBack.onSuccessful(t)
        }
        unsubscribe()
    }

    override fun onError(e: Throwable?) {
        unsubscribe()
    }

    override fun onCompleted() {

    }
}
