/*
 * Fetches an order verification result. findVerifyOrder takes its input from the view, passes it
 * through an eoafragmentMod, and returns the HttpInEnty<String> reply to the view on both success
 * and failure. As a result, the view's one-argument handler runs once per request however the
 * request ends.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.eoafragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.eoafragmentMod

class eoafragmentPre:BasePresenter<eoafragmentCon.IView>(),eoafragmentCon.IPre{
    private val iModel: eoafragmentCon.IModel = eoafragmentMod()

    override fun findVerifyOrder(iView: eoafragmentCon.IView) {
        // The payload here is a plain String, not a dedicated entity type.
        iModel.findVerifyOrder(iView.findVerifyOrder(),object :OnHttpCallBack<HttpInEnty<String>>{
            override fun onSuccessful(t: HttpInEnty<String>) {
                iView.findVerifyOrder(t)
            }
            // The failure reaches the view as a reply left at code -1 and "请求异常".
            override fun onFaild(errorMsg: String?) {
                iView.findVerifyOrder(HttpInEnty())
            }

        })
    }



}
