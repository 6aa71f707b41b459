/*
 * Contract for fetching receipt information. The view supplies the request JSONObject through
 * findReceiptInfoList(), and the model reports back through OnHttpCallBack. The overload then
 * takes the result, an HttpInEnty wrapping a list of FindReceiptInfoListEnt.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindReceiptInfoListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONObject

class HTIFragmentCon {
    interface IModel {
        fun findReceiptInfoList(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindReceiptInfoListEnt>>>
        )
    }

    interface IPre {
        fun findReceiptInfoList(iView: IView)
    }

    interface IView {
        fun findReceiptInfoList(): JSONObject
        fun findReceiptInfoList(t: HttpInEnty<List<FindReceiptInfoListEnt>>)
    }
}
