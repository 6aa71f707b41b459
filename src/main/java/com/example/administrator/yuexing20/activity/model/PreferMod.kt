/*
 * Updates member information by posting the JSON to /updateMemberInfo through
 * RetrofitUtils.retrofitUtils and forwarding the outcome to an OnHttpCallBack. Both the error path
 * and the success path unsubscribe right after reporting.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.PreferInCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class PreferMod : PreferInCon.IModel {
    override fun updateMemberInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
         RetrofitUtils.retrofitUtils("/updateMemberInfo",user).subscribe(object : Subscriber<HttpInEnty<Data>>() {
             override fun onCompleted() {
            }

             override fun onError(e: Throwable?) {
                // The Throwable is forwarded unchanged, even if null.
                onHttpCallBack.onRequestFailed(e)
                unsubscribe()
            }

             // Unsubscribing after the first response stops further delivery to this subscriber,
             // so at most one success reaches the callback.
             override fun onNext(t: HttpInEnty<Data>) {
                 onHttpCallBack.onSuccessful(t)
                unsubscribe()
            }
        })
    }

}
