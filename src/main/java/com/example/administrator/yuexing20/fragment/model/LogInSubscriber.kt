/*
 * Forwards each login response to onSuccessful without checking its code, and turns a non-null
 * error into its toString text for onFaild before unsubscribing.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import rx.Subscriber

class LogInSubscriber(private val onHttpCallBack:OnHttpCallBack<HttpInEnty<Data>>):Subscriber<HttpInEnty<Data>>() {
    /**
     * The parameter is non-null, so a null item fails Kotlin's parameter check instead of reaching
     * the callback.
     */
    override fun onNext(t: HttpInEnty<Data>) {
        onHttpCallBack.onSuccessful(t)
    }

    override fun onError(e: Throwable?) {
        if (e != null) {
            onHttpCallBack.onFaild(e.toString())
        }
        unsubscribe()
    }

    override fun onCompleted() {
    }
}
