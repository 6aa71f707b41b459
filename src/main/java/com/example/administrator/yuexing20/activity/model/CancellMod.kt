/*
 * Fetches the list of cancellation reasons and saves cancel-order information, each by posting the
 * caller's JSONObject to its own path. The two methods deliver replies differently: the reason
 * list forwards every emission, while the save forwards only the first one.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.CancellInCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

/**
 * Each call subscribes to a fresh RetrofitUtils observable; replies go to onSuccessful and failed
 * requests to onFaild.
 */
class CancellMod : CancellInCon.IModel {
    override fun findCancelReasonList(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindCancellReasonList>>>) {
        // This method uses the findCancelReasonList helper rather than the generic retrofitUtils,
        // so the reply arrives already typed as a list of FindCancellReasonList.
        RetrofitUtils.findCancelReasonList("/findCancelReasonList", jsonObject).subscribe(object : Subscriber<HttpInEnty<List<FindCancellReasonList>>>() {
            override fun onNext(t: HttpInEnty<List<FindCancellReasonList>>) {
                onHttpCallBack.onSuccessful(t)
            }
            // Nothing unsubscribes in this subscriber, so every reply the observable emits reaches
            // onSuccessful until it completes or fails.
            override fun onCompleted() {}
            override fun onError(e: Throwable?) {
                // The Throwable is nullable by its declared type and is passed on unchanged, so
                // onRequestFailed has to cope with null.
                onHttpCallBack.onRequestFailed(e)
            }
        })
    }

    override fun saveCancelOrderInfo(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/saveCancelOrderInfo", jsonObject).subscribe(object : Subscriber<HttpInEnty<Data>>() {
            override fun onNext(t: HttpInEnty<Data>) {
                onHttpCallBack.onSuccessful(t)
                // Unsubscribing right after the first reply caps onSuccessful at one call per
                // saveCancelOrderInfo call, even if the observable would emit again.
                unsubscribe()
            }

            override fun onError(e: Throwable?) {
                onHttpCallBack.onRequestFailed(e)
                // The subscription is released on failure too, so an error also ends the request's
                // lifecycle here.
                unsubscribe()
            }
            override fun onCompleted() {}
        })
    }
}
