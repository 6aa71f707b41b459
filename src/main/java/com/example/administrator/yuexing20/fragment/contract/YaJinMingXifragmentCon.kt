/*
 * Declares a contract in which the model's getData reports a List<String> through a callback. The
 * view's showDia receives a list of the same type, while the presenter's getData takes only the
 * view.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import org.json.JSONObject

class YaJinMingXifragmentCon {


    internal interface IModel {
        fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<List<String>>);

    }
    interface IView {

        fun showDia(notify:List<String>);
    }

    interface IPre {


        fun getData(iView: IView);

    }
}
