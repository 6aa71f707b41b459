/*
 * Loads a member order list for an OrderTypefragmentCon view. The view builds the request, the
 * model sends it, and the reply goes back to the view with the caller's status. On failure the
 * view gets a freshly built HttpInEnty instead.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.OrderTypefragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.OrderTypefragmentMod

class OrderTypefragmentPre:BasePresenter<OrderTypefragmentCon.IView>(),OrderTypefragmentCon.IPre{
    private var iModel: OrderTypefragmentCon.IModel
    init {
        iModel = OrderTypefragmentMod()
    }
    /**
     * status is not added to the request and only travels with the answer. A call with status 2
     * ends in findMemberOrderList(reply, 2) on both branches, so the view can match the answer to
     * its list.
     */
    override fun findMemberOrderList(iView: OrderTypefragmentCon.IView,status:Int) {
        iModel.findMemberOrderList(iView.findMemberOrderList(),object:OnHttpCallBack<HttpInEnty<List<FindMemberOrderListEnt>>>{
            override fun onSuccessful(t: HttpInEnty<List<FindMemberOrderListEnt>>) {
                iView.findMemberOrderList(t,status)
            }

            // The failure reaches the view as a reply left at code -1 and "请求异常".
            override fun onFaild(errorMsg: String?) {
                iView.findMemberOrderList(HttpInEnty(),status)
            }

        })
    }
}
