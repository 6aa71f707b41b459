/*
 * Contract for listing member orders. The view supplies a JSONObject, and the model returns an
 * HttpInEnty wrapping a list of FindMemberOrderListEnt.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class OrderTypefragmentCon {
    interface IModel {
        fun findMemberOrderList(
            jsonObject: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindMemberOrderListEnt>>>
        )
    }

    interface IPre {
        /**
         * IModel carries no status. The status given here reappears next to the result in IView,
         * which lets the view match a response to the status it requested.
         */
        fun findMemberOrderList(iView: IView, status: Int)
    }

    interface IView {
        fun findMemberOrderList(): JSONObject
        fun findMemberOrderList(t: HttpInEnty<List<FindMemberOrderListEnt>>, status: Int)
    }
}
