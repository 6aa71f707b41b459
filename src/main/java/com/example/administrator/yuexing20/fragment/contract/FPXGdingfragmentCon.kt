/*
 * Contract for one request: the view supplies the JSON body, and the model answers through
 * OnHttpCallBack with HttpInEnty<findReceiptInfoOrderListEnt>.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findReceiptInfoOrderListEnt
import org.json.JSONObject

class FPXGdingfragmentCon {
    interface IView {
        fun findReceiptInfoOrderList(): JSONObject
        fun findReceiptInfoOrderList(t: HttpInEnty<findReceiptInfoOrderListEnt>)
    }

    interface IModel {
        fun findReceiptInfoOrderList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<findReceiptInfoOrderListEnt>>)

    }

    interface IPre {
        /**
         * Takes only the view, which holds both the request getter and the reply overload.
         */
        fun findReceiptInfoOrderList(iView: IView)
    }
}
