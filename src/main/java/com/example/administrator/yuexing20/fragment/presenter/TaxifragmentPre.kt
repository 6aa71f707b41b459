/*
 * Presenter that forwards two requests from a view to a model and routes each reply back to that
 * same view. For each request, the view's parameterless method supplies what the model sends, and
 * the view's overload of the same name taking an HttpInEnty receives the result. Each presenter
 * builds its own TaxifragmentMod.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.TaxifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import com.example.administrator.yuexing20.fragment.model.TaxifragmentMod

class TaxifragmentPre: BasePresenter<TaxifragmentCon.IView>(),TaxifragmentCon.IPre {
    private var iModel:TaxifragmentCon.IModel=TaxifragmentMod()
    override fun findPriceRule(iView: TaxifragmentCon.IView) {
        iModel.findPriceRule(iView.findPriceRule(), object : OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>{
            override fun onSuccessful(t: HttpInEnty<FindPriceRuleEnt>) {
                iView.findPriceRule(t)
            }

            override fun onFaild(errorMsg: String?) {
            }

        })
    }

    override fun getEstimatedPrice(iView: TaxifragmentCon.IView) {
        iModel.getEstimatedPrice(iView.getEstimatedPrice(),object :OnHttpCallBack<HttpInEnty<JinEeEnt>>{
            override fun onSuccessful(t: HttpInEnty<JinEeEnt>) {
                iView.getEstimatedPrice(t)
            }

            override fun onFaild(errorMsg: String?) {
                // Only a non-null message is passed to the view, so a failure that carries a null
                // errorMsg calls no view method.
                if (errorMsg != null) {
                    iView.onFaild(errorMsg)
                }
            }

        })
    }

}
