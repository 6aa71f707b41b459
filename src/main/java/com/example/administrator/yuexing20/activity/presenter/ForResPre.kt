/*
 * Places a member order through ForResMod. The request comes from the view's saveMemberOrde(), a
 * successful reply carrying getActualPriceEnt goes back to its overload, and failure messages go
 * to the view's onFaild.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.ForResInCon
import com.example.administrator.yuexing20.activity.model.ForResMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt

class ForResPre : BasePresenter<ForResInCon.IView>(), ForResInCon.IPre {
    private val iModel: ForResInCon.IModel = ForResMod()
    override fun saveMemberOrde(iView: ForResInCon.IView) {
        iModel.saveMemberOrde(iView.saveMemberOrde(), object : OnHttpCallBack<HttpInEnty<getActualPriceEnt>> {
            override fun onSuccessful(t: HttpInEnty<getActualPriceEnt>) {
                iView.saveMemberOrde(t)
            }

            override fun onFaild(errorMsg: String?) {
                // let skips the call when errorMsg is null, so a failure that has no message
                // reaches no view method.
                errorMsg?.let { iView.onFaild(it) }

            }
        })
    }
}
