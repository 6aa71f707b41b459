/*
 * Sends member updates to the server. updateMemberInfo posts JSON to /updateMemberInfo through
 * retrofitUtils. updateDriverInfoHead sends JSON plus a File to /updateUserHead through
 * RetrofitUtils.updateDriverInfoHead. Both forward errors to onRequestFailed and responses to
 * onSuccessful.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.CUTfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber
import java.io.File

class CUTfragmentMod : CUTfragmentCon.IModel {
    override fun updateMemberInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
          RetrofitUtils.retrofitUtils("/updateMemberInfo", user).subscribe(object : Subscriber<HttpInEnty<Data>>(){
              override fun onError(e: Throwable?) {
                  onHttpCallBack.onRequestFailed(e)
                  unsubscribe()
              }

              // The parameter type is non-null, so the response is forwarded without a null check.
              override fun onNext(t: HttpInEnty<Data>) {
                  onHttpCallBack.onSuccessful(t)
                  // Unsubscribes after the first response, so later emissions from the observable
                  // are not delivered.
                  unsubscribe()
              }

              override fun onCompleted() {
              }
          })

    }

    override fun updateDriverInfoHead(user: JSONObject,file: File, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.updateDriverInfoHead("/updateUserHead", user,file).subscribe(object  : Subscriber<HttpInEnty<Data>>(){
            override fun onError(e: Throwable?) {
                onHttpCallBack.onRequestFailed(e)
            }

            // Unlike updateMemberInfo, this subscriber never unsubscribes itself, so every
            // emission reaches onSuccessful until the stream ends.
            override fun onNext(t: HttpInEnty<Data>) {
                onHttpCallBack.onSuccessful(t)
            }

            override fun onCompleted() {
            }
        })
    }

}
