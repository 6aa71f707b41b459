/*
 * Receives the coupon-list response, hands the first item to the callback and then unsubscribes;
 * errors only end the subscription and never reach the callback.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import rx.Subscriber

class CouponListSubscriber(private val onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>)
    :Subscriber<HttpInEnty<couponListEnt>>() {
    override fun onCompleted() {
    }

    override fun onNext(t: HttpInEnty<couponListEnt>) {
        onHttpCallBack.onSuccessful(t)
        // Unsubscribing here ends the subscription after the first item, so the callback sees at
        // most one response.
        unsubscribe()
    }

    override fun onError(e: Throwable?) {
        unsubscribe()
    }

}
