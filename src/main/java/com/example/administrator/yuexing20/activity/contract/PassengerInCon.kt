/*
 * Declares the model, presenter and view roles for fetching and saving call contacts. The model
 * sends a JSONObject and answers through OnHttpCallBack, and each presenter method receives the
 * view as an argument instead of holding it.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindCallContactEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class PassengerInCon {
    interface IModel{
        fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindCallContactEnt>>>)

        fun saveCallContact(user: JSONObject, onHttpCallBack:OnHttpCallBack<HttpInEnty<String>>)
    }

    interface IPre{
        fun getData(iView: IView)

        fun saveCallContact(iView: IView)
    }

    interface IView{
        fun getData(): JSONObject
        fun showDia(t: HttpInEnty<List<FindCallContactEnt>>)

        /**
         * Overloaded by arity: the no-argument saveCallContact builds the save request body, and
         * the one-argument form receives the server's HttpInEnty<String> reply.
         */
        fun saveCallContact(): JSONObject

        fun saveCallContact(t: HttpInEnty<String>)
    }
}
