/*
 * Contract for the price rule request. The view builds the JSONObject through findPriceRule(), and
 * the model answers through OnHttpCallBack. The overload then receives an
 * HttpInEnty<FindPriceRuleEnt>.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class JiFeifragmentCon {
    interface IModel {
        fun findPriceRule(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>
        )
    }

    interface IPre {
        fun findPriceRule(iView: IView)
    }

    interface IView {
        fun findPriceRule(): JSONObject
        fun findPriceRule(t: HttpInEnty<FindPriceRuleEnt>)
    }
}
