/*
 * Sends contact requests to the server and hands the results to an OnHttpCallBack: saveCallContact
 * posts the JSON to /saveCallContact, and getData posts it to /findCallContactList. Failures go to
 * onFaild as a string from saveCallContact, but to onRequestFailed as the Throwable from getData.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.PassengerInCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindCallContactEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class PassengerInMod : PassengerInCon.IModel {
    override fun saveCallContact(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>) {
        RetrofitUtils.retrofitUtilsString("/saveCallContact",user).subscribe(object : Subscriber<HttpInEnty<String>>() {
            override fun onNext(t: HttpInEnty<String>?) {
                // A null item is dropped without any callback.
                if (t!=null){
                    onHttpCallBack.onSuccessful(t)
                }
            }

            override fun onError(e: Throwable?) {
                // A null error is not reported, though the subscriber still unsubscribes;
                // otherwise the text passed on is the Throwable's toString, which includes its
                // class name.
                if (e!=null){
                    onHttpCallBack.onFaild(e.toString())
                }
                unsubscribe()

            }

            override fun onCompleted() {

            }
        })
    }

    override fun getData( user: JSONObject ,onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindCallContactEnt>>>) {
       RetrofitUtils.retrofitUtilsFindCallContactEnts("/findCallContactList",user).subscribe(object :Subscriber<HttpInEnty<List<FindCallContactEnt>>> (){
           override fun onNext(t: HttpInEnty<List<FindCallContactEnt>>?) {
                onHttpCallBack.onSuccessful(t!!)
           }

           override fun onCompleted() {
            }

           override fun onError(e: Throwable?) {
                // The Throwable is passed on unchanged, possibly null.
                onHttpCallBack.onRequestFailed(e)
            }

       })
    }

}
