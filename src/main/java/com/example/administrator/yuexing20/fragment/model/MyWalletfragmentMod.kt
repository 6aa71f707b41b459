/*
 * Serves three model calls: member integration and the coupon list go through RetrofitUtils with
 * their own subscribers, while yanJin makes no request and replies from a background thread
 * instead. Each method returns at once and answers only through its callback.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.MyWalletfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject

class MyWalletfragmentMod : MyWalletfragmentCon.IModel {
    override fun findMemberIntegration(
        user: JSONObject,
        onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>
    ) {
        // Errors here reach onRequestFailed, unlike the coupon request, whose subscriber only
        // unsubscribes on error.
        RetrofitUtils.retrofitUtils("/findMemberIntegration",user).subscribe(
            MemberIntegrationSubscriber(onHttpCallBack)
        )
    }

    override fun youHuiJuan(
        user: JSONObject,
        onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>
    ) {
        RetrofitUtils.couponListEnt("/findMemberCouponList",user).subscribe(
            CouponListSubscriber(onHttpCallBack)
        )
    }

    /**
     * The callback runs on the new thread after about 2000 ms with an empty list, so it must hand
     * any UI work to the main thread.
     */
    override fun yanJin(user: JSONObject, onHttpCallBack: OnHttpCallBack<List<String>>) {
        Thread(YanJinRunnable(onHttpCallBack)).start()
    }
}
