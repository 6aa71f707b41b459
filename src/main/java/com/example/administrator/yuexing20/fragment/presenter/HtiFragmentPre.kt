/*
 * Loads the receipt-info list for the HTIFragmentCon view. findReceiptInfoList passes the view's
 * request argument to HtIFragmentMod. On success it returns an HttpInEnty holding a List of
 * FindReceiptInfoListEnt through the view's overload of the same name. The contract is spelled
 * HTIFragmentCon and the model HtIFragmentMod.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.HTIFragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindReceiptInfoListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.HtIFragmentMod

class HtiFragmentPre : BasePresenter<HTIFragmentCon.IView>(), HTIFragmentCon.IPre {

    private var iModel: HTIFragmentCon.IModel = HtIFragmentMod()
    override fun findReceiptInfoList(iView: HTIFragmentCon.IView) {
        // The reply wraps a list rather than a single entity, unlike the other presenters in this
        // package.
        iModel.findReceiptInfoList(iView.findReceiptInfoList(), object : OnHttpCallBack<HttpInEnty<List<FindReceiptInfoListEnt>>> {
            override fun onSuccessful(t: HttpInEnty<List<FindReceiptInfoListEnt>>) {
                iView.findReceiptInfoList(t)
            }

            override fun onFaild(errorMsg: String?) {
            }
        })
    }

}
