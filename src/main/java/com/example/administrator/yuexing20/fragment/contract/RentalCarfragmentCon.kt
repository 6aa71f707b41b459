/*
 * One request: the model takes a JSONObject and returns a User through an OnHttpCallBack, while
 * the view only receives an Int via showDia.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import org.json.JSONObject

class RentalCarfragmentCon {
    interface IModel {
        fun getData(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<User>
        )
    }

    interface IPre {
        fun getData(iView: IView)
    }

    interface IView {
        fun showDia(t: Int)
    }
}
