/*
 * Declares a model, view and presenter contract: the presenter's getData takes only the view, the
 * model's getData reports a User through a callback, and the view's showDia receives an Int.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import org.json.JSONObject

class pathplfragmentCon {


    internal interface IModel {
        fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<User>);

    }

    interface IView {


        fun showDia(notify: Int);
    }

    interface IPre {


        fun getData(iView: IView);

    }
}
