/*
 * Contract for one request: the view supplies the JSON body and takes the
 * HttpInEnty<memberReceiptEnt> reply through the overload of the same name, which the model
 * delivers through OnHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.memberReceiptEnt
import org.json.JSONObject

class FPdingDfragmentCon {
    interface IView {
        fun findfindReceiptInfo(): JSONObject
        fun findfindReceiptInfo(t: HttpInEnty<memberReceiptEnt>)
    }

    interface IModel {
        fun findfindReceiptInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<memberReceiptEnt>>)

    }

    interface IPre {
        fun findfindReceiptInfo(iView: IView)
    }
}
