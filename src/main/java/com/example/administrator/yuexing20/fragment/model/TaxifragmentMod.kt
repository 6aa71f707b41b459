/*
 * Fetches fare data for the taxi screen. Each method sends the caller's JSONObject through
 * RetrofitUtils to a fixed path and hands a non-null reply to the OnHttpCallBack's onSuccessful.
 * findPriceRule passes the JSONObject itself, while getEstimatedPrice sends its string form. Only
 * getEstimatedPrice reports errors, passing them as text through onFaild.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.TaxifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class TaxifragmentMod : TaxifragmentCon.IModel {

    override fun findPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>) {
        RetrofitUtils.findPriceRule("/findPriceRule", user)
                .subscribe(object : Subscriber<HttpInEnty<FindPriceRuleEnt>>() {
                    override fun onNext(result: HttpInEnty<FindPriceRuleEnt>?) {
                        if (result != null)
                            onHttpCallBack.onSuccessful(result)
                        // Unsubscribing after the first reply ends the subscription, so later
                        // items are not delivered; this runs even when the reply was null.
                        unsubscribe()
                    }

                    override fun onCompleted() {

                    }

                    // An error only ends the subscription, and the callback hears nothing.
                    override fun onError(e: Throwable?) {
                        unsubscribe()
                    }
                })
    }

    override fun getEstimatedPrice(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<JinEeEnt>>) {
        RetrofitUtils.getEstimatedPrice("/getEstimatedPrice", user.toString())
                .subscribe(object : Subscriber<HttpInEnty<JinEeEnt>>() {
                    override fun onNext(t: HttpInEnty<JinEeEnt>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                            // Here the subscription ends only after a non-null reply; a null reply
                            // leaves it open.
                            unsubscribe()
                        }
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        if (e != null)
                            onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }
                })
    }
}
