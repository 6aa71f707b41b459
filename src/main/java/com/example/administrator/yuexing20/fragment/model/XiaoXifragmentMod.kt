/*
 * Handles verification codes through two calls to the shared RetrofitUtils.retrofitUtils helper:
 * getCode posts to the getCode path and getData posts to the verificationCode path. Both pass a
 * non-null reply to onSuccessful and report errors as text through onFaild.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.XiaoXifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class XiaoXifragmentMod : XiaoXifragmentCon.IModel {

    override fun getCode(getCode: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/getCode", getCode)
                .subscribe(object : Subscriber<HttpInEnty<Data>>() {
                    override fun onNext(t: HttpInEnty<Data>?) {
                        if (t != null)
                            // No unsubscribe follows a reply, so the subscription lasts until
                            // completion or error.
                            onHttpCallBack.onSuccessful(t)
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        if (e != null)
                            onHttpCallBack.onFaild(e.toString())
                        // Because of the null check, a null Throwable produces no onFaild call.
                        unsubscribe()
                    }

                })
    }

    override fun getData(verificationCode: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/verificationCode", verificationCode)
                .subscribe(object : Subscriber<HttpInEnty<Data>>() {
                    override fun onNext(t: HttpInEnty<Data>?) {
                        if (t != null)
                            onHttpCallBack.onSuccessful(t)
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        // There is no null check here: for a null e, Kotlin's toString on a
                        // nullable receiver gives the text "null", and that text is passed to
                        // onFaild.
                        onHttpCallBack.onFaild(e.toString())
                    }
                })
    }
}
