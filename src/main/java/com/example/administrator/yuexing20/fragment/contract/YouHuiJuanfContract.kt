/*
 * Declares a coupon contract as an outer interface holding Model, View and Presenter. Unlike the
 * sibling contracts, its Model is public rather than internal. Both operations, findCouponCodeList
 * and youHuiJuan, report HttpInEnty<couponListEnt>, so one result type serves both views.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import org.json.JSONObject

interface YouHuiJuanfContract {

    interface Model{
        fun findCouponCodeList(user: JSONObject,  onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>)
        fun youHuiJuan(user: JSONObject,  onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>)
    }
    interface View{
        fun findCouponCodeList( ):JSONObject
        fun findCouponCodeList(notify:HttpInEnty<couponListEnt>)
        fun youHuiJuan():JSONObject
        fun youHuiJuan(notify:HttpInEnty<couponListEnt>)
    }
    /**
     * The presenter methods take only the View, the same shape as the other contracts.
     */
    interface Presenter{
        fun findCouponCodeList(iView: View)
        fun youHuiJuan(iView: View)

    }
}
