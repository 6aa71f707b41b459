/*
 * Declares view, model and presenter interfaces whose replies are all HttpInEnty<Data>. Each view
 * request is a JSONObject getter with no arguments, and its reply comes back through an overload
 * or a partner method. The model takes the JSON plus an OnHttpCallBack, and each presenter method
 * takes only the view.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class AutoCodefragmentCon {

    interface IView {
        fun getCode(): JSONObject

        fun getCode(t: HttpInEnty<Data>)

        /**
         * Its reply goes to isVerificationCode, and neither name matches any IModel method.
         */
        fun verificationCode(): JSONObject

        fun isVerificationCode(t: HttpInEnty<Data>)

        fun codeLogin(): JSONObject

        fun codeLogin(t: HttpInEnty<Data>)
    }

    interface IModel {
        fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)

        fun getCode(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)


        fun codeLogin(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)

    }

    interface IPre {
        fun getData(iView: IView)

        fun getCode(iView: IView)

        fun codeLogin(iView: IView)

    }


}
