/*
 * Declares model, presenter and view roles in which the model answers a JSONObject request with a
 * User, while the view only receives an Int.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import org.json.JSONObject

class PermissionInCon {
    interface IModel{
        fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>)
    }

    interface IPre{
        fun getData(iView: IView)
    }

    interface IView{

        fun showData(t: Int)

    }
}
