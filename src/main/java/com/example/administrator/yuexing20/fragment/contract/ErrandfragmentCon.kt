/*
 * Contract for one request: the view supplies the JSON body and takes the
 * HttpInEnty<PaoTuiBaseEnt> reply through the overload of the same name, which the model delivers
 * through OnHttpCallBack.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import org.json.JSONObject

class ErrandfragmentCon {

    interface IView {
        fun findFrequentlyAddress(): JSONObject

        fun findFrequentlyAddress(t: HttpInEnty<PaoTuiBaseEnt>)
    }

    interface IModel {
        fun findFrequentlyAddress(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<PaoTuiBaseEnt>>)

    }

    interface IPre {
        fun findFrequentlyAddress(iView: IView)
    }
}
