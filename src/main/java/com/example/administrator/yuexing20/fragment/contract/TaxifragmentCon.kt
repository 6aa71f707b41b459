/*
 * Taxi contract with two requests: an estimated price returning HttpInEnty<JinEeEnt>, and a price
 * rule returning HttpInEnty<FindPriceRuleEnt>, the same type as in JiFeifragmentCon. For each, the
 * view's no-argument method supplies the JSONObject that the model sends with an OnHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import org.json.JSONObject

class TaxifragmentCon {
    interface IModel {
        fun getEstimatedPrice(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<JinEeEnt>>
        )

        fun findPriceRule(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>
        )
    }

    interface IPre {
        fun getEstimatedPrice(iView: IView)
        fun findPriceRule(iView: IView)
    }

    interface IView {
        fun getEstimatedPrice(): JSONObject
        fun findPriceRule(): JSONObject
        fun findPriceRule(t: HttpInEnty<FindPriceRuleEnt>)
        fun getEstimatedPrice(t: HttpInEnty<JinEeEnt>)
        /**
         * Among these contracts, only this view declares a failure callback. It takes a nullable
         * message, so implementations must handle null.
         */
        fun onFaild(errorMsg: String?)
    }
}
