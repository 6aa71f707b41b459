/*
 * Requests the price rule through RetrofitUtils with the /findPriceRule path and the given JSON,
 * and lets FindPriceRuleSubscriber pass the single response to the callback.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.JiFeifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject

class JiFeifragmentMod : JiFeifragmentCon.IModel {
    override fun findPriceRule(
        user: JSONObject,
        onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>
    ) {
        // Failures are not forwarded, because FindPriceRuleSubscriber only unsubscribes on error.
        RetrofitUtils.findPriceRule("/findPriceRule", user).subscribe(
            FindPriceRuleSubscriber(onHttpCallBack)
        )
    }
}
