/*
 * Declares a contract in which the model's getData reports a List<YaJinItemDataEnt> through a
 * callback. The view's showDia takes a list of that same type, and the presenter's getData takes
 * only the view.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.fragment.data_model.YaJinItemDataEnt
import org.json.JSONObject

class YaJinMXfragmentCon {


    internal interface IModel {
        fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<List<YaJinItemDataEnt>>);

    }
    interface IView {

        fun showDia(notify:List<YaJinItemDataEnt>)
    }

    interface IPre {


        fun getData(iView: IView);

    }
}
