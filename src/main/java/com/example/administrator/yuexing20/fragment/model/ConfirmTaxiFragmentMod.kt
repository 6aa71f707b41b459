/*
 * Model behind ConfirmTaxifragmentCon that runs four independent server requests, each posting the
 * given JSONObject to its own path through a RetrofitUtils call and relaying the reply to the
 * caller's OnHttpCallBack. Each method subscribes with an RxJava 1 Subscriber that hands the first
 * usable HttpInEnty to onSuccessful and then unsubscribes. The methods share no state and can be
 * called in any order or at once. Failures reach the caller in two ways: getDriverInfo and
 * findPriceRule pass the Throwable to onRequestFailed, while getEstimatedPrice and getData pass
 * only its text to onFaild.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.ConfirmTaxifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HistoryDriverEntry
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class ConfirmTaxiFragmentMod  : ConfirmTaxifragmentCon.IModel{
    override fun getDriverInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<HistoryDriverEntry>>) {

        RetrofitUtils.historyDriverEntry("/getDriverInfo",user)
                .subscribe(object : Subscriber<HttpInEnty<HistoryDriverEntry>>() {
                    // A null item gets no callback and does not unsubscribe, so the subscription
                    // stays open for a later item; the first non-null item ends it.
                    override fun onNext(t: HttpInEnty<HistoryDriverEntry>?) {
                        if (t!=null){
                            onHttpCallBack.onSuccessful(t)
                            unsubscribe()
                        }

                    }

                    // The Throwable goes to the caller unchanged and may be null.
                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onRequestFailed(e)
                        unsubscribe()
                    }

                    override fun onCompleted() {

                    }

                })
    }

    override fun findPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>) {

        RetrofitUtils.findPriceRule("/findPriceRule",user)
                .subscribe(object :Subscriber<HttpInEnty<FindPriceRuleEnt>>(){
                    override fun onNext(t: HttpInEnty<FindPriceRuleEnt>?) {
                        if (t!=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        // Unlike getDriverInfo, this runs even for a null item, so a null reply
                        // ends the request with no callback at all.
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

    override fun getEstimatedPrice(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<JinEeEnt>>) {

        // The filter drops any reply whose code is 500, so onNext never sees it and the caller is
        // told nothing unless the stream then errors.
        RetrofitUtils.getEstimatedPrice("/getEstimatedPrice",user)
                .filter { e -> e.code !=500 }
                .subscribe(object : Subscriber<HttpInEnty<JinEeEnt>>(){
                    override fun onNext(t: HttpInEnty<JinEeEnt>?) {
                        if (t!=null){

                            onHttpCallBack.onSuccessful(t)
                            unsubscribe()
                        }



                    }

                    override fun onError(e: Throwable?) {
                        // A null throwable skips the callback but the subscription is still ended.
                        if (e!=null){
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                    override fun onCompleted() {

                    }
                })
    }

    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {

        // The history driver list is fetched through the generic retrofitUtils call, which yields
        // HttpInEnty<Data>.
        RetrofitUtils.retrofitUtils("/findHistoryDriverList",user)
                .subscribe(object : Subscriber<HttpInEnty<Data>>() {
                    override fun onNext(t: HttpInEnty<Data>?) {
                        if (t!=null){
                            onHttpCallBack.onSuccessful(t)
                            unsubscribe()
                        }

                    }

                    override fun onError(e: Throwable?) {
                        // There is no null check here: Kotlin's toString on a null Throwable
                        // yields the text "null", so onFaild still gets a string.
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                    override fun onCompleted() {

                    }
                })

    }
}
