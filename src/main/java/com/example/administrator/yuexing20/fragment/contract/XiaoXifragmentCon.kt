/*
 * Declares the contract for two requests: fetching a code and checking it. Both model calls take a
 * JSONObject and report HttpInEnty<Data>. The view pairs a JSONObject-returning method with a
 * result-taking method for each request.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class XiaoXifragmentCon {
    internal interface IModel {
        fun getCode(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }
    interface IView {
        fun getCode( ):JSONObject
        fun getCode( notify:HttpInEnty<Data>)
        /**
         * The check uses the view names verificationCode and isVerificationCode, while the model
         * and presenter call it getData, so the pairing follows position rather than name.
         */
        fun verificationCode( ):JSONObject
        fun isVerificationCode(notify:HttpInEnty<Data>)
    }

    interface IPre {
        fun getCode(iView: IView)


        /**
         * 检验验证码
         */
        fun getData(iView: IView)


    }
}
