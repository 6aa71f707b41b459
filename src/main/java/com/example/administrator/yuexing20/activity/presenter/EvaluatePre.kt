/*
 * Runs two rating requests through EvaluateMod: saving an evaluation and fetching the evaluation
 * content entries as PingJiaEnt items. Each request is read from the view's no-argument method.
 * The answer comes back through the overload that takes an HttpInEnty, so the view's reply handler
 * also runs when a request fails.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.EvaluateCon
import com.example.administrator.yuexing20.activity.model.EvaluateMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PingJiaEnt

class EvaluatePre:BasePresenter<EvaluateCon.IView>(), EvaluateCon.IPre {
    private val iModel:EvaluateCon.IModel = EvaluateMod()
    override fun saveEvaluateInfo(iView: EvaluateCon.IView) {
        iModel.saveEvaluateInfo(iView.saveEvaluateInfo(),object: OnHttpCallBack<HttpInEnty<Data>> {

            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.saveEvaluateInfo(t)
            }

            // The failure reaches the view as a reply left at code -1 and "请求异常".
            override fun onFaild(errorMsg: String?) {
                iView.saveEvaluateInfo(HttpInEnty())
            }
        })
    }

    override fun findEvaluationContentList(iView: EvaluateCon.IView) {
        // Uses the same request and reply pairing as saveEvaluateInfo, except that this reply
        // carries a list.
        iModel.findEvaluationContentList(iView.findEvaluationContentList(),object: OnHttpCallBack<HttpInEnty<List<PingJiaEnt>>> {

            override fun onSuccessful(t: HttpInEnty<List<PingJiaEnt>>) {
                iView.findEvaluationContentList(t)
            }

            // On failure the list handler receives a newly constructed HttpInEnty in place of the
            // server reply, and errorMsg is not passed on.
            override fun onFaild(errorMsg: String?) {
                iView.findEvaluationContentList(HttpInEnty())
            }
        })
    }
}
