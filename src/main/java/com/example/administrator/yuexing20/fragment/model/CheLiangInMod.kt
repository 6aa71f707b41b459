/*
 * Fetches a member's cars by posting JSON to /findMemberCarByMemberInfo through
 * RetrofitUtils.findMemberCarByMemberInfoEnt. That call yields a response wrapping a list of
 * findMemberCarByMemberInfoEnt. Errors go to onRequestFailed and non-null responses go to
 * onSuccessful.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.CheLiangfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findMemberCarByMemberInfoEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class CheLiangInMod :CheLiangfCon.IModel {
    override fun findMemberCarByMemberInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<findMemberCarByMemberInfoEnt>>>) {
        RetrofitUtils.findMemberCarByMemberInfoEnt("/findMemberCarByMemberInfo", user).subscribe(object : Subscriber<HttpInEnty<List<findMemberCarByMemberInfoEnt>>>(){
            override fun onError(e: Throwable?) {
                onHttpCallBack.onRequestFailed(e)
                // Unsubscribes after reporting the error so no further events arrive.
                unsubscribe()
            }

            override fun onNext(t: HttpInEnty<List<findMemberCarByMemberInfoEnt>>?) {
                if (t!=null){
                    onHttpCallBack.onSuccessful(t)
                }
                // Unsubscribes after the first response even when it is null, so a null response
                // produces no callback at all.
                unsubscribe()
            }

            override fun onCompleted() {
            }
        })
    }

}
