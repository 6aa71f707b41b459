/*
 * Contract for the member integration detail request. The view supplies a JSONObject through the
 * no-argument method, and the model passes it on with an OnHttpCallBack. The view's overload
 * receives one HttpInEnty<memberIntegrationDetailListEnt>, a single wrapped object rather than a
 * list.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.memberIntegrationDetailListEnt
import org.json.JSONObject

class JiFenfragmentCon {
    interface IModel {
        fun findMemberIntegrationDetailList(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<memberIntegrationDetailListEnt>>
        )
    }

    interface IPre {
        fun findMemberIntegrationDetailList(iView: IView)
    }

    interface IView {
        fun findMemberIntegrationDetailList(): JSONObject
        fun findMemberIntegrationDetailList(t: HttpInEnty<memberIntegrationDetailListEnt>)
    }
}
