/*
 * Sets a password by posting the caller's JSON to /setPassword through RetrofitUtils and reports
 * the outcome through OnHttpCallBack. A non-null reply goes first to onSuccessful and is then
 * written to shared preferences by SharedPreferenceUtil.writeInfoSp, so the callback runs before
 * the stored values change.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.SetLPfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import org.json.JSONObject
import rx.Subscriber

class SetLPfragmentMod : SetLPfragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/setPassword",user)
                .subscribe(object : Subscriber<HttpInEnty<Data>>(){
                    override fun onNext(t: HttpInEnty<Data>?) {

                        t?.let {
                            onHttpCallBack.onSuccessful(it)
                            SharedPreferenceUtil.writeInfoSp(it)
                        }
                    }
                    override fun onError(e: Throwable?) {
                        // Failures reach the callback only as the throwable's toString text
                        // through onFaild. A null throwable produces no callback at all.
                        e?.let { onHttpCallBack.onFaild(it.toString()) }
                        unsubscribe()
                    }
                    override fun onCompleted() {
                    }
                })
    }


}
