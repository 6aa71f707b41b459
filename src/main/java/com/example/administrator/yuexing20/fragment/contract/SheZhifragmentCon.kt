/*
 * Contract for the getVersions request. The view builds the request JSONObject through
 * getVersions(), and the model reports back through OnHttpCallBack. The view then receives an
 * HttpInEnty<Data> through the overload of the same name.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class SheZhifragmentCon {
    interface IModel {
        fun getVersions(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>
        )
    }

    interface IPre {
        fun getVersions(iView: IView)
    }

    interface IView {
        fun getVersions(): JSONObject
        fun getVersions(t: HttpInEnty<Data>)
    }
}
