/*
 * Login contract: the view supplies the login JSONObject through logIn() and receives the
 * HttpInEnty<Data> result through the overload. IPre takes only the view, so all request input
 * comes from it.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class LogInCon {
    interface IView {
        fun logIn(): JSONObject
        fun logIn(t: HttpInEnty<Data>)
    }

    interface IPre {
        fun logIn(iView: IView)
    }

    interface IModel {
        fun logIn(

            jsonObject: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>
        )
    }
}
