/*
 * Declares the contract for fetching a price rule. The view's no-argument findPriceRule returns
 * the JSON request, and its overload accepts the HttpInEnty<FindPriceRuleEnt> type that the
 * model's callback carries.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class CostDetailInCon {
    interface IModel{
        fun findPriceRule(user : JSONObject,onHttpCallBack : OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>)
    }
    interface IView{
        fun findPriceRule() :JSONObject
        fun findPriceRule(t :HttpInEnty<FindPriceRuleEnt>)
    }
    interface IPre{
        fun findPriceRule(iv : IView)
    }
}
