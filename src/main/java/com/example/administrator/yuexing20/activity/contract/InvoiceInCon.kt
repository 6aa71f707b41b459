/*
 * Declares the contract for saving receipt details. The view's no-argument saveMemberReceiptInfo
 * returns the JSON request, and its overload accepts the HttpInEnty<Data> type the model's
 * callback carries.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class InvoiceInCon {

    interface IModel{
        fun saveMemberReceiptInfo(user : JSONObject,onHttpCallBack : OnHttpCallBack<HttpInEnty<Data>>)
    }
    interface IView{
        fun saveMemberReceiptInfo() :JSONObject
        fun saveMemberReceiptInfo(t :HttpInEnty<Data>)
    }

    interface IPre{
        fun saveMemberReceiptInfo(iv : IView)
    }
}
