/*
 * Model behind FPdingDfragmentCon that fetches receipt info by posting the given JSONObject to
 * "/findfindReceiptInfo" and hands a non-null reply to the caller's OnHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.FPdingDfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.memberReceiptEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class FPdingDfragmentMod :FPdingDfragmentCon.IModel{
    override fun findfindReceiptInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<memberReceiptEnt>>) {

        RetrofitUtils.memberReceiptEnt("/findfindReceiptInfo",user)
                .subscribe(object :Subscriber<HttpInEnty<memberReceiptEnt>>(){
                    override fun onNext(t: HttpInEnty<memberReceiptEnt>?) {
                        if (t!=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        // This runs for null items too, so the first item always ends the request,
                        // with or without a callback.
                        unsubscribe()
                    }

                    // Failures are not reported; the subscription just ends and the caller hears
                    // nothing.
                    override fun onError(e: Throwable?) {
                        unsubscribe()
                    }

                    override fun onCompleted() {

                    }


                })
    }
}
