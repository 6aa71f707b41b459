/*
 * Declares the contract for saving an order: the view returns the JSON request and accepts the
 * HttpInEnty<getActualPriceEnt> type that the model's callback carries.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt

import org.json.JSONObject

class ForResInCon {
    interface IModel{
        fun saveMemberOrde(user : JSONObject,onHttpCallBack : OnHttpCallBack<HttpInEnty<getActualPriceEnt>>)
    }
    interface IView{
        fun saveMemberOrde() :JSONObject
        fun saveMemberOrde(t :HttpInEnty<getActualPriceEnt>)
        /**
         * The only failure method in this view; it takes a nullable message.
         */
        fun onFaild(t :String?)
    }
    interface IPre{
        fun saveMemberOrde(iv : IView)
    }
}
