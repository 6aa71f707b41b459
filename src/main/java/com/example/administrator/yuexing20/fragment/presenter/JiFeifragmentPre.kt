/*
 * Fetches findPriceRule data for a JiFeifragmentCon view. The view builds the request with its
 * no-argument findPriceRule(), the model sends it, and a successful HttpInEnty<FindPriceRuleEnt>
 * reply goes back to the same view's one-argument overload.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.JiFeifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.JiFeifragmentMod

class JiFeifragmentPre:BasePresenter<JiFeifragmentCon.IView>(),JiFeifragmentCon.IPre{
    /**
     * Set to JiFeifragmentMod in init; replies go to the view passed into each call, not to a
     * stored view.
     */
    private var iModel: JiFeifragmentCon.IModel
    init {
        iModel = JiFeifragmentMod()
    }
    override fun findPriceRule(iView: JiFeifragmentCon.IView) {
        iModel.findPriceRule(iView.findPriceRule(),object:OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>{
            override fun onSuccessful(t: HttpInEnty<FindPriceRuleEnt>) {
                iView.findPriceRule(t)
            }

            // errorMsg is dropped, and the view gets no call on failure.
            override fun onFaild(errorMsg:String?) {

            }

        })
    }

}
