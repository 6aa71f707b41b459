/*
 * Model behind DaiJiafragmentCon that fetches the price rule and the estimated price by posting
 * the given JSONObject through RetrofitUtils. Each call relays the first usable HttpInEnty to the
 * caller's OnHttpCallBack and then unsubscribes. The two methods share no state and may run in any
 * order.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.DaiJiafragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class DaiJiafragmentMod : DaiJiafragmentCon.IModel{
    override fun findPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>) {

        RetrofitUtils.findPriceRule("/findPriceRule",user)
                .subscribe(object :Subscriber<HttpInEnty<FindPriceRuleEnt>>(){
                    override fun onNext(t: HttpInEnty<FindPriceRuleEnt>?) {
                        if (t!=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        // Runs for null items too, so a null reply ends the request with no
                        // success callback.
                        unsubscribe()
                    }

                    override fun onError(e: Throwable?) {
                        onHttpCallBack.onRequestFailed(e)
                        unsubscribe()
                    }

                    override fun onCompleted() {

                    }


                })
    }

    override fun getEstimatedPrice(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<JinEeEnt>>) {

        // Unlike the confirm-taxi model, nothing filters out code-500 replies here, so they reach
        // onSuccessful like any other reply.
        RetrofitUtils.getEstimatedPrice("/getEstimatedPrice",user)
                .subscribe(object : Subscriber<HttpInEnty<JinEeEnt>>(){
                    override fun onNext(t: HttpInEnty<JinEeEnt>?) {
                        // A null item neither calls back nor unsubscribes, leaving the
                        // subscription open.
                        if (t!=null){

                            onHttpCallBack.onSuccessful(t)
                            unsubscribe()
                        }



                    }

                    // Only the error text is sent, through onFaild; a null throwable skips the
                    // callback but still unsubscribes.
                    override fun onError(e: Throwable?) {
                        if (e!=null){
                            onHttpCallBack.onFaild(e.toString())
                        }
                        unsubscribe()
                    }

                    override fun onCompleted() {

                    }
                })
    }
}
