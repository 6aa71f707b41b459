/*
 * Sends three JSON requests through RetrofitUtils.retrofitUtils, to /codeLogin, /getCode and
 * /verificationCode, and reports each outcome to the caller's OnHttpCallBack. Each method
 * subscribes an anonymous rx Subscriber to the returned observable. Non-null responses go to
 * onSuccessful, and errors go to onRequestFailed or onFaild depending on the method. Only
 * codeLogin has a side effect: on code 200 it writes the response through SharedPreferenceUtil
 * before the callback runs.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.AutoCodefragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import org.json.JSONObject
import rx.Subscriber

class AutoCodefragmentMod :AutoCodefragmentCon.IModel {
    override fun codeLogin(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/codeLogin", user).subscribe(object : Subscriber<HttpInEnty<Data>>(){
            // The Throwable, which may be null, is passed on unchanged.
            override fun onError(e: Throwable?) {
                onHttpCallBack.onRequestFailed(e)
            }

            override fun onNext(t: HttpInEnty<Data>?) {

                // A null response is dropped, so the callback is never invoked for it.
                if (t!=null){
                    // a successful login stores the returned user info
                    if (t.code==200){
                        SharedPreferenceUtil.writeInfoSp(t)
                    }
                    // Non-200 responses also arrive here, so the caller must check the code
                    // itself.
                    onHttpCallBack.onSuccessful(t)
                }
            }

            override fun onCompleted() {
            }
        })
    }


    override fun getCode(getCode: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/getCode",getCode).subscribe(object  : Subscriber<HttpInEnty<Data>>(){
            override fun onError(e: Throwable?) {
                // When the error is null, no callback fires and the caller hears nothing.
                if (e!=null){
                    onHttpCallBack.onFaild(e.toString())
                }
                // Unsubscribes after the first error so the subscriber stops receiving events.
                unsubscribe()
            }

            override fun onNext(t: HttpInEnty<Data>?) {
                if (t!=null){
                    onHttpCallBack.onSuccessful(t)
                }
                // Unsubscribes after the first response, even a null one, so any later emissions
                // are ignored.
                unsubscribe()
            }

            override fun onCompleted() {
            }
        })
    }
    
    override fun getData(verificationCode: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
         RetrofitUtils.retrofitUtils("/verificationCode", verificationCode).subscribe(object : Subscriber<HttpInEnty<Data>>(){
             override fun onError(e: Throwable?) {
                 // A null error becomes the string "null", because Kotlin's toString on a nullable
                 // receiver returns that text.
                 onHttpCallBack.onFaild(e.toString())
             }

             override fun onNext(t: HttpInEnty<Data>?) {

                 if (t!=null){
                     onHttpCallBack.onSuccessful(t)
                 }
             }

             override fun onCompleted() {
             }
         })
    }
   
}
