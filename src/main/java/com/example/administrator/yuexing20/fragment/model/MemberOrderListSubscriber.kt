/*
 * Passes a non-null member order list response to onSuccessful and hands any error to
 * onRequestFailed; a null item is ignored and the subscription is never ended here.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import rx.Subscriber

class MemberOrderListSubscriber(
    private val onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindMemberOrderListEnt>>>)
    : Subscriber<HttpInEnty<List<FindMemberOrderListEnt>>>() {
    override fun onCompleted() {

    }

    override fun onNext(t: HttpInEnty<List<FindMemberOrderListEnt>>?) {
        // An empty list is still non-null and is delivered.
        if (t != null){
            onHttpCallBack.onSuccessful(t)
        }
    }

    /**
     * Failed requests reach the callback's onFaild.
     */
    override fun onError(e: Throwable?) {
        onHttpCallBack.onRequestFailed(e)
    }
}
