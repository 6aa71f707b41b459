/*
 * Runs the findFrequentlyAddress request for the ErrandfragmentCon view. The view's no-argument
 * overload supplies the request argument and ErrandfragmentMod performs the call. On success the
 * PaoTuiBaseEnt reply goes back through the view's overload of the same name.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.ErrandfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import com.example.administrator.yuexing20.fragment.model.ErrandfragmentMod

class ErrandfragmentPre : BasePresenter<ErrandfragmentCon.IView>(), ErrandfragmentCon.IPre {

    private var iModel: ErrandfragmentCon.IModel = ErrandfragmentMod()

    override fun findFrequentlyAddress(iView: ErrandfragmentCon.IView) {
        // The callback captures the iView argument, so the reply goes to the view that started
        // this request.
        iModel.findFrequentlyAddress(iView.findFrequentlyAddress(), object : OnHttpCallBack<HttpInEnty<PaoTuiBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<PaoTuiBaseEnt>) {
                iView.findFrequentlyAddress(t)
            }

            override fun onFaild(errorMsg: String?) {
            }
        })
    }
}
