/*
 * Declares the contract for a single findcomplainInfoDetails request. The presenter receives only
 * the view. The view's no-argument overload supplies a JSONObject, which matches the model's
 * request parameter. The view's overload that takes HttpInEnty<FindcomplainInfoDetailEnt> matches
 * the model's callback type.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindcomplainInfoDetailEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class TouSuJMfragmentCon {


    internal interface IModel {
        fun findcomplainInfoDetails(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindcomplainInfoDetailEnt>>)

    }
    interface IView {

        /**
         * Both view overloads share one name, so the return type and parameter list alone decide
         * which overload a call resolves to.
         */
        fun findcomplainInfoDetails( ):JSONObject
        fun findcomplainInfoDetails(notify:HttpInEnty<FindcomplainInfoDetailEnt>)
    }

    interface IPre {


        fun findcomplainInfoDetails(iView: IView)

    }
}
