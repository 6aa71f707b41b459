/*
 * Declares the contract for three requests: the service type list, version data and a nearby
 * search. For each one, the view has a no-argument overload that returns the JSONObject the model
 * takes, and an overload accepting the HttpInEnty type the model's callback carries. err is the
 * view's single shared failure method.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

import org.json.JSONObject

class MainCon {

    interface IModel{
        /**
         * The service types come back as a list of FindListEnt; the other two requests return a
         * single object.
         */
        fun findServiceTypeList(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindListEnt>>>)
        fun getVersions(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)
        fun findAroundSearch(user: JSONObject,onHttpCallBack: OnHttpCallBack<HttpInEnty<FindAroundSearchEnt>>)

    }
    interface IView{
        fun findAroundSearch(): JSONObject
        fun findAroundSearch(t: HttpInEnty<FindAroundSearchEnt>)
        fun findServiceTypeList(): JSONObject
        fun findServiceTypeList(t: HttpInEnty<List<FindListEnt>>)
        fun getVersions(): JSONObject
        fun getVersions(t: HttpInEnty<Data>)
        /**
         * Takes a non-null String, unlike the nullable message of ForResInCon's onFaild.
         */
        fun err(t: String)
    }
    interface IPre{
        fun findServiceTypeList(iv :IView)
        fun getVersions(iv :IView)
        fun findAroundSearch(iv :IView)
    }

}
