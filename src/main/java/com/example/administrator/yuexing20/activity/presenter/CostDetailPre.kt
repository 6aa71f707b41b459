/*
 * Loads price rule details through CostDetailMod. The view supplies the request through
 * findPriceRule(), and a successful HttpInEnty<FindPriceRuleEnt> comes back through the view's
 * one-argument findPriceRule.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.CostDetailInCon
import com.example.administrator.yuexing20.activity.model.CostDetailMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

class CostDetailPre:BasePresenter<CostDetailInCon.IView>(),CostDetailInCon.IPre {
    private val iModel:CostDetailInCon.IModel = CostDetailMod()
    override fun findPriceRule(iView: CostDetailInCon.IView) {
        iModel.findPriceRule(iView.findPriceRule(),object : OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>{
            override fun onSuccessful(t: HttpInEnty<FindPriceRuleEnt>) {
                iView.findPriceRule(t)
            }

            // A failure calls no view method and drops errorMsg, so the view is not told that the
            // request failed.
            override fun onFaild(errorMsg: String?) {
            }
        })
    }
}
