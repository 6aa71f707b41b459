/*
 * Wallet contract with three requests. Each IModel call takes a JSONObject and an OnHttpCallBack,
 * and IPre takes only the view. Member integration returns HttpInEnty<Data>, the coupon request
 * (youHuiJuan) returns HttpInEnty<couponListEnt>, and yanJin returns a plain List<String>.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import org.json.JSONObject

class MyWalletfragmentCon {
    interface IModel {
        fun findMemberIntegration(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>
        )

        fun youHuiJuan(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>
        )

        /**
         * This result is not wrapped in HttpInEnty. IView has only the yanJin(List<String>)
         * receiver and no method returning its request JSONObject.
         */
        fun yanJin(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<List<String>>
        )
    }

    interface IPre {
        fun findMemberIntegration(iView: IView)
        fun yanJin(iView: IView)
        fun youHuiJuan(iView: IView)
    }

    interface IView {
        fun findMemberIntegration(): JSONObject
        fun yanJin(t: List<String>)
        fun findMemberIntegration(t: HttpInEnty<Data>)
        fun youHuiJuan(): JSONObject
        fun youHuiJuan(t: HttpInEnty<couponListEnt>)
    }
}
