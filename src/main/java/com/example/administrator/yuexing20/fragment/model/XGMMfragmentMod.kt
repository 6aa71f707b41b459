/*
 * Changes a password by posting the caller's JSONObject to the updatePassword path through the
 * shared RetrofitUtils.retrofitUtils call. A non-null reply goes to onSuccessful, and any error
 * goes to onFaild as text.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.XGMMfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class XGMMfragmentMod : XGMMfragmentCon.IModel {
    override fun updatePassword(updatePassword: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/updatePassword", updatePassword)
                .subscribe(object : Subscriber<HttpInEnty<Data>>() {
                    override fun onNext(t: HttpInEnty<Data>?) {
                        if (t!= null)
                            // Unlike onError, this does not unsubscribe, so the subscription stays
                            // open until the observable completes or fails.
                            onHttpCallBack.onSuccessful(t)
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        // A null Throwable is skipped, so no failure is reported for it.
                        if (e!= null)
                            onHttpCallBack.onFaild(e.toString())
                        unsubscribe()
                    }

                })
    }
}
