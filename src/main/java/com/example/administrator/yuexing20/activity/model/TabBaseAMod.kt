/*
 * Saves a member's car by posting the JSON to /saveMemberCar through RetrofitUtils.tingCheBaseEnt.
 * Each non-null HttpInEnty<TingCheBaseEnt> goes to the OnHttpCallBack's onSuccessful, and errors
 * go to onRequestFailed.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.activity.contract.TabBaseACon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class TabBaseAMod : TabBaseACon.IModel{
    override fun saveMemberCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>) {
        RetrofitUtils.tingCheBaseEnt("/saveMemberCar",user).subscribe(object : Subscriber<HttpInEnty<TingCheBaseEnt>>(){
            override fun onCompleted() {
            }

            override fun onNext(t: HttpInEnty<TingCheBaseEnt>?) {
                // Null items are skipped silently, and unlike the subscribers in PreferMod and
                // PassengerInMod.saveCallContact, neither path here calls unsubscribe.
                if (t!=null){
                    onHttpCallBack.onSuccessful(t)
                }
            }

            override fun onError(e: Throwable?) {
                // The Throwable is forwarded as it is, even when null.
                onHttpCallBack.onRequestFailed(e)
            }

        })
    }

}
