/*
 * Sends evaluation requests to the server and relays each result to the caller's OnHttpCallBack.
 * Both methods post a JSONObject to a fixed path through a RetrofitUtils helper and subscribe with
 * an anonymous RxJava Subscriber. A response goes to onSuccessful and a failure goes to
 * onRequestFailed. Each path unsubscribes right after handing over its first response or error, so
 * the callback is not used again on that subscription.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.EvaluateCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PingJiaEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class EvaluateMod : EvaluateCon.IModel {
    /**
     * 评价 评价返回
     */
    override fun findEvaluationContentList(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<PingJiaEnt>>>) {
        // The list-typed helper findEvaluationContentList is used instead of retrofitUtils, so the
        // subscriber receives a HttpInEnty holding a list of PingJiaEnt.
        RetrofitUtils.findEvaluationContentList("/findEvaluationContentList", jsonObject)
                .subscribe(object : Subscriber<HttpInEnty<List<PingJiaEnt>>>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onRequestFailed(e)
                        unsubscribe()
                    }

                    // Unsubscribing after the first item stops further delivery, so the callback
                    // sees at most one response per request.
                    override fun onNext(t: HttpInEnty<List<PingJiaEnt>>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }
                })
    }

    /**
     * 保存评价内容 及返回结果
     * */
    override fun saveEvaluateInfo(jsonObject: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/saveEvaluateInfo", jsonObject)
                .subscribe(object : Subscriber<HttpInEnty<Data>>() {
                    // Unlike findEvaluationContentList, completion also unsubscribes here, which
                    // covers a stream that ends without emitting any item.
                    override fun onCompleted() {
                        unsubscribe()
                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onRequestFailed(e)
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<Data>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }
                })
    }


}
