/*
 * Declares the contract for a findcomplainInfoList request. The presenter gets only the view. The
 * view's no-argument overload returns the JSONObject that the model's request parameter expects.
 * The view's other overload accepts HttpInEnty<findcomplainInfoListEnt>, the same type the model's
 * callback carries.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findcomplainInfoListEnt
import org.json.JSONObject

class TouSufragmentCon {


    internal interface IModel {
        fun findcomplainInfoList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<findcomplainInfoListEnt>>)

    }
    interface IView {

        fun findcomplainInfoList( ):JSONObject
        fun findcomplainInfoList(notify:HttpInEnty<findcomplainInfoListEnt>)
    }

    interface IPre {


        fun findcomplainInfoList(iView: IView)

    }
}
