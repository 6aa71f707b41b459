/*
 * Declares model, presenter and view roles where the model answers a JSONObject request with a
 * User callback, and the view's only hook is showDia taking an Int.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import org.json.JSONObject

class SearchCon {
    interface IModel{
        fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>)
    }

    interface IPre{
        fun getData(iView: IView)
    }

    interface IView{

        fun showDia(t: Int)
    }
}
