/*
 * The model here answers a JSONObject with a bare Int, not an HttpInEnty. The view returns the
 * request from postData and accepts an Int in receivingData.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack

import org.json.JSONObject

class DuringTripInCon {
    interface IModel{
        fun getData(user :JSONObject,onHttpCallBack : OnHttpCallBack<Int>)
    }
    interface IView{
        fun receivingData(t :Int)
        fun postData() :JSONObject
    }
    interface IPre{
        fun getData(iv :IView)
    }
}
