/*
 * Same shape as CarSharingfragmentCon: the model replies with a User, while the view has only
 * showDia, which takes an Int.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import org.json.JSONObject

class EVSharingfragmentCon {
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
