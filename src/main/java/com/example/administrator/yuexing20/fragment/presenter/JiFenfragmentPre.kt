/*
 * Loads findMemberIntegrationDetailList data for a JiFenfragmentCon view. The no-argument view
 * method supplies the request, JiFenfragmentMod sends it, and a successful
 * HttpInEnty<memberIntegrationDetailListEnt> is handed back to the overload taking the reply.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.JiFenfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.memberIntegrationDetailListEnt
import com.example.administrator.yuexing20.fragment.model.JiFenfragmentMod

class JiFenfragmentPre:BasePresenter<JiFenfragmentCon.IView>(),JiFenfragmentCon.IPre{
    private var iModel: JiFenfragmentCon.IModel
    init {
        iModel = JiFenfragmentMod()
    }
    override fun findMemberIntegrationDetailList(iView: JiFenfragmentCon.IView) {
        // The view is asked for the payload before the request starts, and the callback keeps a
        // reference to that view until the model answers.
        iModel.findMemberIntegrationDetailList(iView.findMemberIntegrationDetailList(),object:OnHttpCallBack<HttpInEnty<memberIntegrationDetailListEnt>>{
            override fun onSuccessful(t: HttpInEnty<memberIntegrationDetailListEnt>) {
                iView.findMemberIntegrationDetailList(t)
            }

            // A failure leaves the view uncalled, so only successful replies reach it.
            override fun onFaild(errorMsg: String?) {

            }

        })
    }

}
