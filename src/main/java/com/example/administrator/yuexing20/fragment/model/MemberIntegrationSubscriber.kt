package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import rx.Subscriber

class MemberIntegrationSubscriber(private val onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) :
    Subscriber<HttpInEnty<Data>>() {

    override fun onCompleted() {

    }

    /**
     * Non-null parameter: a null item fails the Kotlin null check; failed requests reach onFaild.
     */
    override fun onNext(t: HttpInEnty<Data>) {
        onHttpCallBack.onSuccessful(t)
    }

    override fun onError(e: Throwable?) {
        onHttpCallBack.onRequestFailed(e)
    }
}
