/*
 * Presenter that runs one request through its own TouSuJMfragmentMod. The view's parameterless
 * findcomplainInfoDetails provides what the model sends. Success and failure both end in the
 * view's overload of that name that takes an HttpInEnty.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.TouSuJMfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindcomplainInfoDetailEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.TouSuJMfragmentMod

class TouSuJMfragmentPre:BasePresenter<TouSuJMfragmentCon.IView>(),TouSuJMfragmentCon.IPre {
    private var iModel:TouSuJMfragmentCon.IModel=TouSuJMfragmentMod()
    /**
     * The result is handed back through the overload of the same name. A failure reaches it as a
     * reply left at code -1 and "请求异常".
     */
    override fun findcomplainInfoDetails(iView: TouSuJMfragmentCon.IView) {
        iModel.findcomplainInfoDetails(iView.findcomplainInfoDetails(), object : OnHttpCallBack<HttpInEnty<FindcomplainInfoDetailEnt>>{
            override fun onSuccessful(t: HttpInEnty<FindcomplainInfoDetailEnt>) {
                iView.findcomplainInfoDetails(t)
            }

            override fun onFaild(errorMsg: String?) {
                // A freshly built HttpInEnty is sent in place of the error and errorMsg is
                // dropped. The view therefore gets failures through the same method as successes
                // and can tell them apart only by the reply's contents.
                iView.findcomplainInfoDetails(HttpInEnty())
            }

        })
    }

}
