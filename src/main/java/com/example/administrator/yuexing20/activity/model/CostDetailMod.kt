/*
 * Requests the price rule for the JSON in user through RetrofitUtils.findPriceRule and passes the
 * first non-null reply to onSuccessful.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.CostDetailInCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class CostDetailMod : CostDetailInCon.IModel {
    override fun findPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>) {
        RetrofitUtils.findPriceRule("/findPriceRule", user).subscribe(object : Subscriber<HttpInEnty<FindPriceRuleEnt>>() {
            override fun onNext(t: HttpInEnty<FindPriceRuleEnt>?) {
                // onNext's parameter is declared nullable, so a null reply is skipped rather than
                // passed to a callback that expects a non-null HttpInEnty.
                if (t != null) {
                    onHttpCallBack.onSuccessful(t)
                }
                // This sits outside the null check, so even a null first reply ends the
                // subscription and later emissions are ignored.
                unsubscribe()
            }
            override fun onError(e: Throwable?) {
                unsubscribe()
            }

            override fun onCompleted() {}
        })
    }
}
