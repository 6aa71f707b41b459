/*
 * Submits emergency contact data. getData posts the JSON to /saveEmergencyContact via
 * retrofitUtilsFindCallContactEnt. A FindCallContactEnt response goes to onSuccessful, and an
 * error's toString text goes to onFaild.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.LinkmanInCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindCallContactEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import rx.Subscriber

class LinkmanMod:LinkmanInCon.IModel {
    override fun getData(user: org.json.JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindCallContactEnt>>) {
        RetrofitUtils.retrofitUtilsFindCallContactEnt ("/saveEmergencyContact", user)
                .subscribe(object : Subscriber<HttpInEnty<FindCallContactEnt>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        // Only the error path unsubscribes, and a null throwable produces no
                        // callback at all.
                        e?.let { onHttpCallBack.onFaild(e.toString()) }
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<FindCallContactEnt>?) {
                        //当t提交成功
                        t?.let {
                            onHttpCallBack.onSuccessful(t)

                        }
                    }
                })
    }
}
