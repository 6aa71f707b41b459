/*
 * Declares the contract for updatePassword. The model takes a JSONObject and reports
 * HttpInEnty<Data> through a callback. The view both supplies a JSONObject and accepts that same
 * result type, while the presenter takes only the view.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class XGMMfragmentCon {


    internal interface IModel {
        fun updatePassword(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>);
    }
    interface IView {
        fun updatePassword( ):JSONObject
        fun updatePassword(t: HttpInEnty<Data>);


    }

    interface IPre {
        fun updatePassword(iView: IView);
    }
}
