/*
 * The view's saveEmergencyContact returns a JSONObject and its showData accepts the
 * HttpInEnty<FindCallContactEnt> type the model's callback carries. Unlike the other contracts,
 * the request and result methods have different names.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindCallContactEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class LinkmanInCon {

    interface IModel{
        fun getData(user :JSONObject,onHttpCallBack : OnHttpCallBack<HttpInEnty<FindCallContactEnt>>)
    }
    interface IView{
        fun showData(t :HttpInEnty<FindCallContactEnt>)
        fun saveEmergencyContact() : JSONObject
    }
    interface IPre{
        fun getData(iv :IView)
    }
}
