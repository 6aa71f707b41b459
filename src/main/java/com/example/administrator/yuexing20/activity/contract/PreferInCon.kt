/*
 * Declares the three roles for updating member info. The model replies with HttpInEnty<Data>, and
 * the view's updateMemberInfo is overloaded: with no argument it returns the request JSON, and
 * with one it takes the reply.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class PreferInCon {
    interface IModel{
        fun updateMemberInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
    }

    interface IPre{
        fun updateMemberInfo(iView: IView)
    }

    interface IView{
        fun updateMemberInfo(t: HttpInEnty<Data>)

        fun updateMemberInfo(): JSONObject
    }
}
