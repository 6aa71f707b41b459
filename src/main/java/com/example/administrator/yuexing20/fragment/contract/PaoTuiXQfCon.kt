/*
 * Contract for two requests: item information and frequently used addresses. For each, the view's
 * no-argument method returns the request JSONObject. The model passes it on with an
 * OnHttpCallBack, and the view's overload takes the wrapped result.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindItemInForMationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import org.json.JSONObject

class PaoTuiXQfCon {
    interface IModel {
        fun findItemInformation(
            jsonObject: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<FindItemInForMationEnt>>
        )

        /**
         * Returns HttpInEnty<PaoTuiBaseEnt>, the same result type that ShouFaDZfCon's
         * saveFrequentlyAddress uses.
         */
        fun findFrequentlyAddress(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<PaoTuiBaseEnt>>
        )
    }

    interface IPre {
        fun findItemInformation(iView: IView)
        fun findFrequentlyAddress(iView: IView)
    }

    interface IView {
        /**
         * Receives the address result. It is declared before the no-argument
         * findFrequentlyAddress() that builds the request, but the order of declarations has no
         * effect.
         */
        fun findFrequentlyAddress(t: HttpInEnty<PaoTuiBaseEnt>)
        fun findItemInformation(): JSONObject
        fun findItemInformation(t: HttpInEnty<FindItemInForMationEnt>)
        fun findFrequentlyAddress(): JSONObject
    }
}
