/*
 * Relays the member integration detail response to onSuccessful and hands any error, possibly
 * null, straight to onRequestFailed, without unsubscribing or inspecting the response.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.memberIntegrationDetailListEnt
import rx.Subscriber

class MemberIntegrationDetailSubscriber(private val onHttpCallBack: OnHttpCallBack<HttpInEnty<memberIntegrationDetailListEnt>>) :
    Subscriber<HttpInEnty<memberIntegrationDetailListEnt>>() {
    override fun onCompleted() {

    }

    /**
     * The parameter is non-null, so a null item fails Kotlin's parameter check before the callback
     * runs.
     */
    override fun onNext(t: HttpInEnty<memberIntegrationDetailListEnt>) {
        onHttpCallBack.onSuccessful(t)
    }

    /**
     * Failed requests reach the callback's onFaild.
     */
    override fun onError(e: Throwable?) {
        onHttpCallBack.onRequestFailed(e)
    }
}
