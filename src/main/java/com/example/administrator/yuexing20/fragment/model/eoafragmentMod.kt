/*
 * Posts the JSON to /findVerifyOrder through RetrofitUtils.retrofitUtilsString, which yields a
 * response whose payload is a String, and passes that response to the caller's OnHttpCallBack.
 * Errors go to onRequestFailed, and onCompleted does nothing.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.eoafragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class eoafragmentMod : eoafragmentCon.IModel {
    override fun findVerifyOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>) {
        RetrofitUtils.retrofitUtilsString("/findVerifyOrder",user).subscribe(object : Subscriber<HttpInEnty<String>>(){
            override fun onNext(t: HttpInEnty<String>?) {
                 // A null item skips onSuccessful, but the unsubscribe still runs, so only the
                 // first emission is ever handled.
                 t?.let { onHttpCallBack.onSuccessful(t) }
                unsubscribe()
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
              onHttpCallBack.onRequestFailed(e)
              unsubscribe()
            }

        })
    }

}
