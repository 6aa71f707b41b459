/*
 * Sends three JSON requests through RetrofitUtils and hands each RxJava response back to the
 * caller's OnHttpCallBack. Each request subscribes its own anonymous Subscriber, so the three
 * calls share no state and need no order. A handled response goes to onSuccessful, and the
 * Subscriber then unsubscribes so no further items are handled. Failures go to onRequestFailed, or
 * to onFaild as text for the nearby-car search. onCompleted is empty in all three, so a stream
 * that completes without a usable item produces no callback.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.YingDafragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.AroundSearchCar
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class YingDafragmentMod :YingDafragmentCon.IModel {
    override fun saveAlarmCenter(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<SaveAlarmCenterEnt>>) {

        RetrofitUtils.saveAlarmCenter("/saveAlarmCenter",user).subscribe(object : Subscriber<HttpInEnty<SaveAlarmCenterEnt>> (){
            override fun onNext(t: HttpInEnty<SaveAlarmCenterEnt>) {
                onHttpCallBack.onSuccessful(t)
                unsubscribe()
            }

            override fun onError(e: Throwable?) {
                onHttpCallBack.onRequestFailed(e)
                unsubscribe()
            }

            override fun onCompleted() {

            }
        })
    }

    override fun getActualPrice(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<getActualPriceEnt>>) {
        // drop responses carrying the server error code 500
        RetrofitUtils.getActualPrice("/getActualPrice",user).filter({
            (it).code != 500
        }).subscribe(object : Subscriber<HttpInEnty<getActualPriceEnt>> (){
            override fun onNext(t: HttpInEnty<getActualPriceEnt>?) {
                // A null item is skipped without unsubscribing, so a later non-null item can still
                // be delivered.
                t?.let {
                    onHttpCallBack.onSuccessful(t)
                    unsubscribe()
                }
            }

            override fun onError(e: Throwable?) {
                onHttpCallBack.onRequestFailed(e)
                unsubscribe()
            }

            override fun onCompleted() {

            }

        })
    }

    override fun aroundSearchCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<AroundSearchCar>>) {
        RetrofitUtils.aroundSearchCar("/aroundSearchCar",user).subscribe(object : Subscriber<HttpInEnty<AroundSearchCar>>(){
            override fun onNext(t: HttpInEnty<AroundSearchCar>?) {
                t?.let {
                   onHttpCallBack.onSuccessful(t)
                    unsubscribe()
                }
            }

            override fun onError(e: Throwable?) {
                // The caller gets only the throwable's toString text, not the exception; a null
                // throwable calls nothing but still unsubscribes.
                e?.let { onHttpCallBack.onFaild(e.toString()) }

                unsubscribe()
            }

            override fun onCompleted() {

            }

        })
    }

}
