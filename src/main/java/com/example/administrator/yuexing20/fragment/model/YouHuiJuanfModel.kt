/*
 * Fetches coupon lists by posting JSON to one of two endpoints through the same
 * RetrofitUtils.couponListEnt call. Both methods produce the same couponListEnt type, so the path
 * alone decides which list comes back, and each result is forwarded to the caller's
 * OnHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.YouHuiJuanfContract
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class YouHuiJuanfModel : YouHuiJuanfContract.Model {
    override fun findCouponCodeList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>) {
        RetrofitUtils.couponListEnt("/findCouponCodeList",user).subscribe(object : Subscriber<HttpInEnty<couponListEnt>>(){
            override fun onNext(t: HttpInEnty<couponListEnt>?) {
                 // A null item skips the callback, but the unsubscribe below still runs, so the
                 // first emission ends this request whether or not it carried data.
                 t?.let { onHttpCallBack.onSuccessful(t) }
                unsubscribe()
            }

            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                // The throwable is passed on unchanged, even if it is null.
                onHttpCallBack.onRequestFailed(e)
            }

        })
    }

    override fun youHuiJuan(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>) {
        RetrofitUtils.couponListEnt("/findMemberCouponList",user).subscribe(object : Subscriber<HttpInEnty<couponListEnt>>(){
            // The item is declared non-null, so it is forwarded without a check.
            override fun onNext(t: HttpInEnty<couponListEnt>) {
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

}
