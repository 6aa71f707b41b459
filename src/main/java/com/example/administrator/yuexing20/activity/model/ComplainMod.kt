/*
 * Sends complaint data to the server. One call passes the JSON together with the filesPath list to
 * RetrofitUtils.updatecomplainInfoIcon, and the other posts the JSON alone through the generic
 * retrofitUtils. The two calls are independent, and nothing here orders them, so a caller that
 * needs both must sequence them through the callbacks.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.ComplainInCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

/**
 * Both requests deliver only their first reply to onSuccessful; failed requests go to onFaild.
 */
class ComplainMod : ComplainInCon.IModel {
    override fun updatecomplainInfoIcon(user: JSONObject, filesPath: List<String>, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        // filesPath goes to RetrofitUtils exactly as given, and this class does not check the list
        // for emptiness or missing entries.
        RetrofitUtils.updatecomplainInfoIcon("/updatecomplainInfoIcon", user, filesPath).subscribe(object : Subscriber<HttpInEnty<Data>>() {
            override fun onNext(t: HttpInEnty<Data>) {
                onHttpCallBack.onSuccessful(t)
                unsubscribe()
            }
            override fun onError(e: Throwable?) {
                // The nullable Throwable is forwarded untouched, so onRequestFailed may receive
                // null.
                onHttpCallBack.onRequestFailed(e)
                unsubscribe()
            }

            override fun onCompleted() {}
        })
    }

    override fun savecomplainInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/savecomplainInfo", user).subscribe(object : Subscriber<HttpInEnty<Data>>() {
            override fun onNext(t: HttpInEnty<Data>) {
              onHttpCallBack.onSuccessful(t)
                // Dropping the subscription right after the first reply stops later emissions from
                // calling onSuccessful again for the same complaint.
                unsubscribe()
            }

            override fun onError(e: Throwable?) {
                onHttpCallBack.onRequestFailed(e)
                // This unsubscribe also releases the subscription when the request fails, matching
                // the success path.
                unsubscribe()
            }
            override fun onCompleted() {}
        })
    }
}
