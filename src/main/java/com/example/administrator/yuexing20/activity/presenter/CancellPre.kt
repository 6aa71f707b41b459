/*
 * Connects a cancel-order screen to CancellMod for two requests: loading the cancel reason list
 * and saving the cancellation. Each method asks the view it is given for the request data and
 * hands that data to the model along with a callback. The model's answer goes back into the view's
 * one-argument method of the same name, so the view's reply handler runs whether the request
 * succeeds or fails.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.CancellInCon
import com.example.administrator.yuexing20.activity.model.CancellMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindCancellReasonList
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

class CancellPre : BasePresenter<CancellInCon.IView>(), CancellInCon.IPre {
    /**
     * Built once per presenter and shared by both requests.
     */
    private val iModel: CancellInCon.IModel = CancellMod()
    override fun findCancelReasonList(iView: CancellInCon.IView) {
        // The view's no-argument call supplies the request, and its overload that takes an
        // HttpInEnty receives the reply.
        iModel.findCancelReasonList(iView.findCancelReasonList(),object :OnHttpCallBack<HttpInEnty<List<FindCancellReasonList>> >{
            override fun onSuccessful(t: HttpInEnty<List<FindCancellReasonList>>) {
                iView.findCancelReasonList(t )
            }

            // The failure reaches the view as a reply left at code -1 and "请求异常".
            override fun onFaild(errorMsg: String?) {
                iView.findCancelReasonList(HttpInEnty())
            }
        })
    }

    override fun saveCancelOrderInfo(iView: CancellInCon.IView) {
        iModel.saveCancelOrderInfo(iView.saveCancelOrderInfo(),object :OnHttpCallBack<HttpInEnty<Data> >{
            override fun onSuccessful(t: HttpInEnty<Data> ) {
                iView.saveCancelOrderInfo(t)
            }
            override fun onFaild(errorMsg: String?) {
                iView.saveCancelOrderInfo(HttpInEnty())
            }
        })
    }
}
