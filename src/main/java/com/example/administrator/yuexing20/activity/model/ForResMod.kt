/*
 * Posts a member order to /saveMemberOrde through RetrofitUtils.getActualPrice and reports the
 * outcome to an OnHttpCallBack. Errors reach onFaild as the throwable's toString text rather than
 * through onRequestFailed. The subscriber unsubscribes after an error or after a non-null
 * response.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.ForResInCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import rx.Subscriber

class ForResMod:ForResInCon.IModel {
    override fun saveMemberOrde(user: org.json.JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<getActualPriceEnt>>) {
        RetrofitUtils.getActualPrice("/saveMemberOrde",user).subscribe(object : Subscriber<HttpInEnty<getActualPriceEnt>>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                // A null throwable skips onFaild, but the next line still unsubscribes.
                e?.let { onHttpCallBack.onFaild(e.toString()) }
                unsubscribe()
            }

            override fun onNext(t: HttpInEnty<getActualPriceEnt>?) {
                //当t提交成功
                t?.let {
                                            onHttpCallBack.onSuccessful(t)
                                            unsubscribe()
                }
            }


        })

    }


}
