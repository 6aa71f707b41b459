/*
 * One request: the model takes a JSONObject and delivers a User to an OnHttpCallBack, while the
 * view only receives an Int through showDia.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import org.json.JSONObject

class HDfragmentCon {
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
