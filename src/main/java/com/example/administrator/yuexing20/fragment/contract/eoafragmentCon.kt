/*
 * Declares the contract for findVerifyOrder. The model takes a JSONObject and reports
 * HttpInEnty<String> through a callback. The view supplies that JSONObject and receives the
 * wrapped String, and the presenter takes only the view.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class eoafragmentCon {


    internal interface IModel {
        fun findVerifyOrder(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<String>>)

    }
    interface IView {
        fun findVerifyOrder( ):JSONObject
        fun findVerifyOrder(notify:HttpInEnty<String>)

    }

    interface IPre {
        fun findVerifyOrder(iView: IView)
    }
}
