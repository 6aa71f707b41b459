/*
 * Contract for the available receipt-info order list. The view supplies the request JSONObject,
 * and the model replies through OnHttpCallBack. The view's overload then receives one
 * HttpInEnty<ReceiptInfoOrderListEnt>, a single wrapped object rather than a list.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ReceiptInfoOrderListEnt
import org.json.JSONObject

class StrokeOFragmentCon {
    interface IModel {
        fun findAvailableReceiptInfoOrderList(
            jsonObject: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<ReceiptInfoOrderListEnt>>
        )
    }

    interface IPre {
        fun findAvailableReceiptInfoOrderList(iView: IView)
    }

    interface IView {
        fun findAvailableReceiptInfoOrderList(): JSONObject
        fun findAvailableReceiptInfoOrderList(t: HttpInEnty<ReceiptInfoOrderListEnt>)
    }
}
