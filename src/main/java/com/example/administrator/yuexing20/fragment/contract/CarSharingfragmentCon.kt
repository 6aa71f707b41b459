/*
 * Contract whose model replies with a User through OnHttpCallBack, while the view's only entry,
 * showDia, takes an Int.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import org.json.JSONObject

class CarSharingfragmentCon {
    interface IView {
        fun showDia(t: Int)
    }

    interface IModel {
        fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>)


    }

    interface IPre {
        fun getData(iView: IView)


    }


}
