/*
 * Loads the member integration detail list through RetrofitUtils with the given JSON and routes
 * the result to the callback via MemberIntegrationDetailSubscriber.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.JiFenfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.memberIntegrationDetailListEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject

class JiFenfragmentMod : JiFenfragmentCon.IModel {

    override fun findMemberIntegrationDetailList(
        user: JSONObject,
        onHttpCallBack: OnHttpCallBack<HttpInEnty<memberIntegrationDetailListEnt>>
    ) {
        // With this subscriber, successes go to onSuccessful and errors, including a possibly null
        // Throwable, go to onRequestFailed; neither path unsubscribes explicitly.
        RetrofitUtils.memberIntegrationDetailListEnt("/findMemberIntegrationDetailList", user)
            .subscribe(MemberIntegrationDetailSubscriber(onHttpCallBack))
    }
}
