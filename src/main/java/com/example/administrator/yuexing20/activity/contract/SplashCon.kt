/*
 * Declares the three roles for a flow whose presenter entry point is gatData. The view supplies
 * the request JSON through getData, shows an Int through showData and offers disMiss.
 */
package com.example.administrator.yuexing20.activity.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import org.json.JSONObject

class SplashCon {
    interface IModel{
        fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>)
    }

    interface IPre{
        fun gatData(iView: IView)
    }

    interface IView{

        fun showData(t: Int)

        fun getData(): JSONObject

        fun disMiss()

    }
}
