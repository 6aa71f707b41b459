/*
 * Contract for one request: the view builds the JSON body, and the model replies through
 * OnHttpCallBack with a list of findMemberCarByMemberInfoEnt wrapped in HttpInEnty. The view takes
 * that reply through the overload of the same name.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findMemberCarByMemberInfoEnt
import org.json.JSONObject

class CheLiangfCon {

    interface IView {
        fun findMemberCarByMemberInfo(): JSONObject

        fun findMemberCarByMemberInfo(t: HttpInEnty<List<findMemberCarByMemberInfoEnt>>)

    }

    interface IModel {
        fun findMemberCarByMemberInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<findMemberCarByMemberInfoEnt>>>)

    }

    interface IPre {
        fun findMemberCarByMemberInfo(iView: IView)
    }
}
