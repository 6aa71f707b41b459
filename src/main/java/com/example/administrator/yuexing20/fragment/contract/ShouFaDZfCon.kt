/*
 * Contract for saving a frequently used address. The view supplies the request JSONObject through
 * saveFrequentlyAddress(). The model reports an HttpInEnty<PaoTuiBaseEnt>, the same type that
 * PaoTuiXQfCon uses for address lookups, and the view receives it through the overload.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import org.json.JSONObject

class ShouFaDZfCon {
    interface IModel {
        fun saveFrequentlyAddress(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<PaoTuiBaseEnt>>
        )
    }

    interface IPre {
        fun saveFrequentlyAddress(iView: IView)
    }

    interface IView {
        fun saveFrequentlyAddress(): JSONObject
        fun saveFrequentlyAddress(t: HttpInEnty<PaoTuiBaseEnt>)
    }
}
