/*
 * Connects the PaoTuiXQf contract to the server through RetrofitUtils. findFrequentlyAddress posts
 * the caller's JSON to /findFrequentlyAddress, and findItemInformation posts it to
 * /findItemInformation; each reply arrives wrapped in HttpInEnty. Every call builds its own
 * anonymous Subscriber, which passes one reply to onSuccessful or an error to onRequestFailed and
 * then drops its subscription. No state is shared between calls, so the methods may run in any
 * order.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.PaoTuiXQfCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindItemInForMationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

/**
 * Model for PaoTuiXQfCon. Each call sends one request and reports the response or the failure to
 * the callback.
 */
class PaoTuiXQfMod : PaoTuiXQfCon.IModel {
    override fun findFrequentlyAddress(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<PaoTuiBaseEnt>>) {
        // Null emissions are removed before the subscriber, so onNext can take a non-null
        // parameter. If only nulls arrive, the callback is never called, because onCompleted does
        // nothing.
        RetrofitUtils.paoTuiBaseEnt("/findFrequentlyAddress", user)
                .filter({ it != null })
                .subscribe(object : Subscriber<HttpInEnty<PaoTuiBaseEnt>>() {
                    override fun onNext(t: HttpInEnty<PaoTuiBaseEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        // Unsubscribing after the first reply means any later emission on this
                        // stream is ignored.
                        unsubscribe()
                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onRequestFailed(e)
                        unsubscribe()
                    }

                    override fun onCompleted() {
                    }

                })
    }

    override fun findItemInformation(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindItemInForMationEnt>>) {
        RetrofitUtils.findItemInForMationEnt("/findItemInformation", jsonObject)
                .subscribe(object :Subscriber<HttpInEnty<FindItemInForMationEnt>>(){
                    override fun onNext(t: HttpInEnty<FindItemInForMationEnt>?) {

                        // There is no filter upstream here, so a null reply skips onSuccessful but
                        // still reaches unsubscribe.
                        t?.let { onHttpCallBack.onSuccessful(it) }
                        unsubscribe()
                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onRequestFailed(e)
                        unsubscribe()
                    }

                    override fun onCompleted() {

                    }

                })
    }
}
