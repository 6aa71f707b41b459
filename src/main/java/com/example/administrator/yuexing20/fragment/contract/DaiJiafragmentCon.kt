/*
 * Contract for two requests, estimated price and price rule: the view gives each JSON body and
 * takes the typed HttpInEnty reply through the overload of the same name. onFaild carries an error
 * text that may be null.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import org.json.JSONObject

class DaiJiafragmentCon {
    interface IView {
        fun onFaild(errorMsg: String?)

        fun getEstimatedPrice(): JSONObject

        /**
         * Unlike ConfirmTaxifragmentCon, no flag comes back with the price reply.
         */
        fun getEstimatedPrice(t: HttpInEnty<JinEeEnt>)

        fun findPriceRule(): JSONObject

        fun findPriceRule(t: HttpInEnty<FindPriceRuleEnt>)
    }

    interface IModel {
        fun getEstimatedPrice(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<JinEeEnt>>)

        fun findPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>)
    }

    interface IPre {
        fun getEstimatedPrice(iView: IView)

        fun findPriceRule(iView: IView)
    }


}
