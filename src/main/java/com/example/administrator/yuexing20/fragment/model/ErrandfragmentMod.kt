/*
 * Model behind ErrandfragmentCon that loads the frequently used addresses by posting the given
 * JSONObject to "/findFrequentlyAddress" and passes the reply to the caller's OnHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.ErrandfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class ErrandfragmentMod  :ErrandfragmentCon.IModel{
    override fun findFrequentlyAddress(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<PaoTuiBaseEnt>>) {

        // The non-null filter lets onNext take a non-null HttpInEnty, so the callback always gets
        // a value.
        RetrofitUtils.paoTuiBaseEnt("/findFrequentlyAddress",user).filter { e -> e!=null }.subscribe(object :Subscriber<HttpInEnty<PaoTuiBaseEnt>>(){
            // Errors only end the subscription; the caller receives no failure callback.
            override fun onError(e: Throwable?) {
                unsubscribe()
            }

            override fun onNext(t: HttpInEnty<PaoTuiBaseEnt>) {

                onHttpCallBack.onSuccessful(t)
                unsubscribe()
            }

            override fun onCompleted() {

            }

        })

    }
}
