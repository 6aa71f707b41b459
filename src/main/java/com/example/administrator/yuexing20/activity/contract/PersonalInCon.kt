/*
 * Declares model, presenter and view roles in which the view supplies the request JSONObject
 * through getData, the model answers with a User, and the view shows an Int.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import org.json.JSONObject

class PersonalInCon {
    interface IModel{
        fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>)
    }

    interface IPre{
        fun getData(iView: IView)
    }

    interface IView{

        fun showData(t: Int)

        fun getData(): JSONObject
    }
}
