/*
 * Sends trip requests to the server and returns the replies through callbacks. Each method hands
 * its JSONObject body and an endpoint path to a RetrofitUtils call, subscribes an RxJava
 * Subscriber to the returned stream, and turns what arrives into OnHttpCallBack calls. Success
 * goes to onSuccessful. Failures go either to onRequestFailed with the Throwable or to onFaild
 * with its text, depending on the method. The class holds no state, and most subscribers
 * unsubscribe after the first reply, so one request yields at most one success.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.XingChengZhfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindCostDetailsEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class XingChengZhfragmentMod : XingChengZhfragmentCon.IModel {
    /**
     * Posts to /saveCostDetails through the findCostDetails helper, so the reply is parsed as
     * FindCostDetailsEnt. A null reply is skipped without a callback, but the subscription is
     * still dropped.
     */
    override fun saveCostDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindCostDetailsEnt>>) {
        RetrofitUtils.findCostDetails("/saveCostDetails", user).subscribe(object : Subscriber<HttpInEnty<FindCostDetailsEnt>>() {
            override fun onError(e: Throwable?) {
                onHttpCallBack.onRequestFailed(e)
            }

            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<FindCostDetailsEnt>?) {
                t?.let { onHttpCallBack.onSuccessful(it) }
                unsubscribe()
            }
        })
    }

    /**
     * Follows the same pattern as saveCostDetails for the coupon list: a non-null reply reaches
     * onSuccessful, and an error arrives as the raw Throwable through onRequestFailed.
     */
    override fun findCouponCodeList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>) {
        RetrofitUtils.couponListEnt("/findCouponCodeList", user).subscribe(object : Subscriber<HttpInEnty<couponListEnt>>() {
            override fun onError(e: Throwable?) {
                onHttpCallBack.onRequestFailed(e)
            }

            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<couponListEnt>?) {
                t?.let { onHttpCallBack.onSuccessful(it) }
                unsubscribe()
            }
        })
    }

    override fun findCostDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindCostDetailsEnt>>) {
        RetrofitUtils.findCostDetails("/findCostDetails", user).subscribe(object : Subscriber<HttpInEnty<FindCostDetailsEnt>>() {
            // The reply is declared non-null here, so it goes straight to onSuccessful before the
            // subscription is dropped, with no null check.
            override fun onNext(t: HttpInEnty<FindCostDetailsEnt>) {
                onHttpCallBack.onSuccessful(t)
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


    /**
     * Errors are reported as text through onFaild, and e?.let skips a null Throwable, so no
     * callback fires in that case.
     */
    override fun saveAlarmCenter(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<SaveAlarmCenterEnt>>) {
        RetrofitUtils.saveAlarmCenter("/saveAlarmCenter", user).subscribe(object : Subscriber<HttpInEnty<SaveAlarmCenterEnt>>() {
            override fun onNext(t: HttpInEnty<SaveAlarmCenterEnt>) {
                onHttpCallBack.onSuccessful(t)
                unsubscribe()
            }

            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
                e?.let { onHttpCallBack.onFaild(it.toString()) }
                unsubscribe()
            }

        })
    }


    override fun wChatpaySign(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>>) {
        RetrofitUtils.weiChatPlayEnt("/wxAppPaySign", user)
                .subscribe(object : Subscriber<HttpInEnty<WeiChatPlayEnt>>() {
                    // unsubscribe sits inside the let block, so a null reply neither calls back
                    // nor ends the subscription.
                    override fun onNext(t: HttpInEnty<WeiChatPlayEnt>?) {
                        t?.let {
                            onHttpCallBack.onSuccessful(it)
                            unsubscribe()
                        }
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        // In Kotlin, toString on a null Throwable gives the text "null", so
                        // onFaild receives a string even when e is null.
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                })
    }

    override fun paySign(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>) {
        RetrofitUtils.retrofitUtilsString("/paySign", user).subscribe(object : Subscriber<HttpInEnty<String>>() {
            override fun onError(e: Throwable?) {
                e?.let { onHttpCallBack.onFaild(it.toString()) }
                unsubscribe()
            }

            override fun onCompleted() {
            }

            // onNext does not unsubscribe, so every reply the stream emits reaches onSuccessful
            // until the stream ends.
            override fun onNext(t: HttpInEnty<String>) {
                onHttpCallBack.onSuccessful(t)
            }
        })
    }

    override fun getActualPrice(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<getActualPriceEnt>>) {
        // Responses with code 500 are dropped before delivery, so the callback gets neither
        // success nor failure for them; transport errors reach onFaild.
        RetrofitUtils.getActualPrice("/getActualPrice", user)
            .filter { httpInEnty->httpInEnty.code!=500 }
            .subscribe(object : Subscriber<HttpInEnty<getActualPriceEnt>>() {
                override fun onCompleted() {

                }

                // Stream errors are handed over as the Throwable through onRequestFailed, and the
                // subscription is not explicitly dropped here.
                override fun onError(e: Throwable?) {
                    onHttpCallBack.onRequestFailed(e)
                }

                // Only replies whose code is not 500 reach this point. For example, a reply with
                // code 200 is delivered and the subscription dropped, while a reply with code 500
                // leads only to the empty onCompleted.
                override fun onNext(t: HttpInEnty<getActualPriceEnt>) {
                    onHttpCallBack.onSuccessful(t)
                    unsubscribe()
                }

            })
    }

    /**
     * The reply goes to onSuccessful and the subscription is dropped. Errors become text through
     * onFaild, where a null Throwable turns into the string "null".
     */
    override fun updateMemberIntegration(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>>) {
        RetrofitUtils.UpdateMemberIntegrationEnt("/updateMemberIntegration", user)
                .subscribe(object : Subscriber<HttpInEnty<UpdateMemberIntegrationEnt>>() {
                    override fun onCompleted() {

                    }

                    override fun onNext(t: HttpInEnty<UpdateMemberIntegrationEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        unsubscribe()
                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }
                })
    }

    override fun findMemberIntegration(user: JSONObject, onHttpCallBack: OnHttpCallBack<Int>) {

    }

}
