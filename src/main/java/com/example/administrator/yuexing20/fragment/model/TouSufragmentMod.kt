/*
 * Requests the complaint list. findcomplainInfoList posts the caller's JSONObject through
 * RetrofitUtils.findcomplainInfoListEnt to the findcomplainInfoList path and passes a non-null
 * reply to onSuccessful.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.TouSufragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findcomplainInfoListEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class TouSufragmentMod : TouSufragmentCon.IModel {

    override fun findcomplainInfoList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<findcomplainInfoListEnt>>) {
        RetrofitUtils.findcomplainInfoListEnt("/findcomplainInfoList", user)
                .subscribe(object : Subscriber<HttpInEnty<findcomplainInfoListEnt>>() {
                    override fun onNext(t: HttpInEnty<findcomplainInfoListEnt>?) {
                         if (t != null)
                             onHttpCallBack.onSuccessful(t)
                         // Unsubscribing after the first reply, null or not, stops any further
                         // items from reaching this subscriber.
                         unsubscribe()
                    }

                    override fun onError(e: Throwable?) {
                           // Errors end the subscription without calling the OnHttpCallBack, so
                           // the caller gets neither success nor failure.
                           unsubscribe()
                    }

                    override fun onCompleted() {
                    }
                })
    }


}
