/*
 * Password setting contract: the model's getData takes a JSONObject and an OnHttpCallBack. On the
 * view side, setPossword supplies that JSONObject and isOkSet receives the HttpInEnty<Data>
 * outcome. The view's names do not match the model's.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class SetLPfragmentCon {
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
        fun setPossword(): JSONObject
        fun isOkSet(t: HttpInEnty<Data>)
    }
}
