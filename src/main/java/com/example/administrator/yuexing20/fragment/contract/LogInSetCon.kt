/*
 * Password login contract: the model's getData takes a JSONObject and an OnHttpCallBack. On the
 * view side, passwordLogin supplies the JSONObject and showData receives the HttpInEnty<Data>
 * result, so the view's method names differ from the model's.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class LogInSetCon {
    interface IModel {
        fun getData(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>
        )
    }

    interface IPre {
        fun getData(iView: IView)
    }

    interface IView {
        fun passwordLogin(): JSONObject
        fun showData(t: HttpInEnty<Data>)
    }
}
