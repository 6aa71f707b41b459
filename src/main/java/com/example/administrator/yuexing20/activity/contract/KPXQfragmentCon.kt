/*
 * The model takes a JSONObject and reports a User through OnHttpCallBack, but the view's showDia
 * accepts only an Int.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User

import org.json.JSONObject

class KPXQfragmentCon {

    interface IModel{
        fun getData(user :JSONObject,onHttpCallBack : OnHttpCallBack<User>)
    }
    interface IView{
        fun showDia(t :Int)
    }
    interface IPre{
        fun getData(iv :IView)
    }


}
