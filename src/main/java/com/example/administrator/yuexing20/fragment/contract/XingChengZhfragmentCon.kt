/*
 * Declares the contract for a screen with nine server operations. Each one appears in the model,
 * the presenter and the view under the same name. The model takes a JSONObject plus a typed
 * callback. The view pairs a no-argument method returning a JSONObject with an overload that
 * receives the result. The presenter methods take the view, and one of them also takes a flag. The
 * view also has a single failure hook.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindCostDetailsEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import org.json.JSONException
import org.json.JSONObject

class XingChengZhfragmentCon {


    /**
     * Every model callback here wraps its payload in HttpInEnty, except findMemberIntegration,
     * which delivers a bare Int.
     */
    internal interface IModel {
        fun saveAlarmCenter(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<SaveAlarmCenterEnt>>)
        fun findCouponCodeList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<couponListEnt>>)
        fun updateMemberIntegration(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>>)
        /**
         * saveCostDetails and findCostDetails both report HttpInEnty<FindCostDetailsEnt>, so the
         * view's handlers for the two calls receive the same type.
         */
        fun saveCostDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindCostDetailsEnt>>)

        fun findCostDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindCostDetailsEnt>>)
        fun getActualPrice(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<getActualPriceEnt>>)
        /**
         * paySign carries HttpInEnty<String>, whereas wChatpaySign carries
         * HttpInEnty<WeiChatPlayEnt>, so the two signing calls need different result handling.
         */
        fun paySign(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>)
        fun findMemberIntegration(user: JSONObject, onHttpCallBack: OnHttpCallBack<Int>)
        fun wChatpaySign(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>>)

    }
    interface IView {
        fun saveAlarmCenter( ):JSONObject
        fun saveAlarmCenter(notify:HttpInEnty<SaveAlarmCenterEnt>)
        fun findCouponCodeList( ):JSONObject
        fun findCouponCodeList(notify:HttpInEnty<couponListEnt>)
        fun updateMemberIntegration( ):JSONObject
        /**
         * This result overload also takes isCheck, matching the extra flag on IPre's
         * updateMemberIntegration; the model method has no such parameter.
         */
        fun updateMemberIntegration(notify:HttpInEnty<UpdateMemberIntegrationEnt>, isCheck: Boolean)
        fun saveCostDetails( ):JSONObject
        fun saveCostDetails(notify:HttpInEnty<FindCostDetailsEnt>)
        fun findCostDetails( ):JSONObject
        fun findCostDetails(notify:HttpInEnty<FindCostDetailsEnt>)

        fun getActualPrice( ):JSONObject
        fun getActualPrice(notify: HttpInEnty<getActualPriceEnt>)
        fun paySign( ):JSONObject
        fun paySign(notify:HttpInEnty<String>)
        /**
         * Kotlin has no checked exceptions, so this annotation only makes Java callers of this
         * JSONObject builder declare or catch org.json's JSONException.
         */
        @Throws(JSONException::class)
        fun findMemberIntegration( ):JSONObject
        fun findMemberIntegration(notify:Int)
        fun wChatpaySign( ):JSONObject
        fun wChatpaySign(notify:HttpInEnty<WeiChatPlayEnt>)


        /**
         * This is the view's only failure method; errorMsg is nullable, so implementations must
         * cope with a missing message.
         */
        fun onFaild(errorMsg: String?)



    }

    interface IPre {
        fun saveAlarmCenter(iView: IView)
        fun findCouponCodeList(iView: IView)
        /**
         * This is the only presenter method with a parameter beyond the view.
         */
        fun updateMemberIntegration(iView: IView, isCheck: Boolean)
        fun saveCostDetails(iView: IView)
        fun findCostDetails(iView: IView)
        fun getActualPrice(iView: IView)
        fun paySign(iView: IView)
        /**
         * This declares JSONException for Java callers in the same way as the view's
         * findMemberIntegration builder does.
         */
        @Throws(JSONException::class)
        fun findMemberIntegration(iView: IView)
        fun wChatpaySign(iView: IView)

    }
}
