/*
 * Here the model takes a plain String instead of a JSONObject and reports a list of strings; the
 * view's showData takes a list of the same type.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack

class OrderTypeInCon {

    interface IModel{
        fun getData(user :String, onHttpCallBack : OnHttpCallBack<List<String>>)
    }
    interface IView{
        fun showData(t: List<String>)
    }
    interface IPre{
        fun getData(iv :IView)
    }
}
