/*
 * Saves a frequently used address by posting the caller's JSON to /saveFrequentlyAddress through
 * RetrofitUtils. The reply, wrapped as HttpInEnty of PaoTuiBaseEnt, goes to onSuccessful, and an
 * error goes to onRequestFailed. After either one the subscriber unsubscribes, so at most one
 * outcome reaches the callback.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.ShouFaDZfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class ShouFaDZfMod : ShouFaDZfCon.IModel {

    override fun saveFrequentlyAddress(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<PaoTuiBaseEnt>>) {

        RetrofitUtils.paoTuiBaseEnt("/saveFrequentlyAddress", user)
                .filter({ it != null })
                .subscribe(object : Subscriber<HttpInEnty<PaoTuiBaseEnt>>() {
                    override fun onNext(t: HttpInEnty<PaoTuiBaseEnt>) {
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


}
