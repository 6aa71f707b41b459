/*
 * Requests complaint details. findcomplainInfoDetails posts the caller's JSONObject to a fixed
 * path through RetrofitUtils and relays the outcome to the OnHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.TouSuJMfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindcomplainInfoDetailEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class TouSuJMfragmentMod : TouSuJMfragmentCon.IModel {
    /**
     * Reports the reply or, for a failed request, onFaild.
     */
    override fun findcomplainInfoDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindcomplainInfoDetailEnt>>) {
        // The JSONObject goes to RetrofitUtils as is, not as a string.
        RetrofitUtils.findcomplainInfoDetails("/findcomplainInfoDetails", user)
                .subscribe(object : Subscriber<HttpInEnty<FindcomplainInfoDetailEnt>>() {
                    override fun onNext(t: HttpInEnty<FindcomplainInfoDetailEnt>?) {
                        if (t != null) {
                            onHttpCallBack.onSuccessful(t)
                        }
                        // The subscription ends after the first reply whether or not it was null,
                        // so a null reply reaches neither callback method.
                        unsubscribe()
                    }
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        // Failures go to onRequestFailed with the raw, possibly null Throwable,
                        // not to onFaild with text.
                        onHttpCallBack.onRequestFailed(e)
                        unsubscribe()
                    }
                })
    }
}
