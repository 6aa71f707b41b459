/*
 * Connects the DaiJiafragmentCon view to DaiJiafragmentMod for two requests, the price rule and an
 * estimated price. Each call reads its request argument from the view's no-argument overload and
 * hands it to the model with a callback. The reply comes back through the view's one-argument
 * overload of the same name. The callback captures the iView passed in, not any view held by
 * BasePresenter.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.DaiJiafragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import com.example.administrator.yuexing20.fragment.model.DaiJiafragmentMod

class DaiJiafragmentPre : BasePresenter<DaiJiafragmentCon.IView>(), DaiJiafragmentCon.IPre {

    /**
     * Created with the presenter, so each presenter instance has its own model.
     */
    private var iModel: DaiJiafragmentCon.IModel = DaiJiafragmentMod()

    override fun findPriceRule(iView: DaiJiafragmentCon.IView) {
        iModel.findPriceRule(iView.findPriceRule(), object : OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>> {
            override fun onSuccessful(t: HttpInEnty<FindPriceRuleEnt>) {
                iView.findPriceRule(t)
            }

            // The failure reaches the view as a reply left at code -1 and "请求异常".
            override fun onFaild(errorMsg: String?) {
                iView.findPriceRule(HttpInEnty())
            }
        })
    }

    override fun getEstimatedPrice(iView: DaiJiafragmentCon.IView) {
        iModel.getEstimatedPrice(iView.getEstimatedPrice(), object : OnHttpCallBack<HttpInEnty<JinEeEnt>> {
            override fun onSuccessful(t: HttpInEnty<JinEeEnt>) {
                iView.getEstimatedPrice(t)
            }

            override fun onFaild(errorMsg: String?) {
                // A null error message is dropped, so the view's onFaild runs only when the model
                // supplies text.
                errorMsg?.let { iView.onFaild(it) }
            }
        })
    }
}
