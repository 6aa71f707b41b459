/*
 * Fetches version information by posting the caller's JSON to /getVersions through RetrofitUtils.
 * Each reply is passed to onSuccessful and any error to onRequestFailed, and no unsubscribe call
 * is made.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.SheZhifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class SheZhifragmentMod : SheZhifragmentCon.IModel {
    override fun getVersions(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>){

        RetrofitUtils.retrofitUtils("/getVersions", user)
                .subscribe(object : Subscriber<HttpInEnty<Data>>(){

                    override fun onNext(t: HttpInEnty<Data>?) {
                        // The !! throws a NullPointerException when the reply is null, so a null
                        // value never reaches onSuccessful.
                        onHttpCallBack.onSuccessful(t!!)
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        // The throwable is forwarded unchanged, even when it is null.
                        onHttpCallBack.onRequestFailed(e)
                    }
                })
    }


}
