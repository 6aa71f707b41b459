/*
 * Declares the contract for loading evaluation content and saving an evaluation. For each request,
 * the view has a no-argument overload that returns the JSONObject the model method takes. Its
 * other overload accepts the same HttpInEnty type, a list of PingJiaEnt or a Data, that the
 * model's callback carries.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PingJiaEnt

import org.json.JSONObject

class EvaluateCon {

    interface IModel{
        /**
         * The payload is a list with one PingJiaEnt per entry, not a single object.
         */
        fun findEvaluationContentList(jsonObject : JSONObject,onHttpCallBack : OnHttpCallBack<HttpInEnty<List<PingJiaEnt>>>)
        fun saveEvaluateInfo(jsonObject : JSONObject,onHttpCallBack : OnHttpCallBack<HttpInEnty<Data>>)
    }

    interface IPre{
        fun findEvaluationContentList(iv :IView)
        fun saveEvaluateInfo(iv :IView)
    }


    interface IView{
        fun findEvaluationContentList() :JSONObject
        fun findEvaluationContentList(t : HttpInEnty<List<PingJiaEnt>>)

        fun saveEvaluateInfo() : JSONObject
        fun saveEvaluateInfo(t : HttpInEnty<Data>)
    }
}
