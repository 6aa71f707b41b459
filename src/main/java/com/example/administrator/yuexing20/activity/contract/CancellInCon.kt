/*
 * Declares the model, presenter and view contract for loading cancellation reasons and saving an
 * order cancellation. For each request, the view has a no-argument overload that returns a
 * JSONObject, the type the model method takes. Its other overload accepts the same HttpInEnty type
 * that the model's OnHttpCallBack carries.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class CancellInCon {

    interface IModel{
        /**
         * The payload is a list with one FindCancellReasonList per reason, the element type
         * CancellAdapter displays.
         */
        fun findCancelReasonList(jsonObject : JSONObject,onHttpCallBack : OnHttpCallBack<HttpInEnty<List<FindCancellReasonList>>>)
        fun saveCancelOrderInfo(jsonObject : JSONObject,onHttpCallBack : OnHttpCallBack<HttpInEnty<Data>>)
    }

    /**
     * Each presenter method takes the view as an argument instead of holding one.
     */
    interface IPre{
        fun findCancelReasonList(iv :IView)
        fun saveCancelOrderInfo(iv :IView)
    }


    interface IView{
        fun findCancelReasonList() :JSONObject
        fun findCancelReasonList(t :HttpInEnty<List<FindCancellReasonList>>)

        fun saveCancelOrderInfo() : JSONObject
        fun saveCancelOrderInfo(t :HttpInEnty<Data>)
    }
}
