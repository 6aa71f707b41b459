/*
 * Presenter for a version request. getVersions reads the request argument from the view's
 * no-argument getVersions() and passes it to a SheZhifragmentMod model. The reply returns through
 * the view's getVersions(t). Success and failure both end in that same view call, so the view is
 * answered whichever callback the model invokes.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.SheZhifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.SheZhifragmentMod

class SheZhifragmentPre: BasePresenter<SheZhifragmentCon.IView>(), SheZhifragmentCon.IPre {
    private val iModel:SheZhifragmentCon.IModel=SheZhifragmentMod()
    override fun getVersions(iView: SheZhifragmentCon.IView) {
        // The anonymous callback captures iView, so the answer goes to the view that asked, not to
        // any view held elsewhere.
        iModel.getVersions(iView.getVersions(),object: OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.getVersions(t)
            }

            // The failure reaches the view as a reply left at code -1 and "请求异常".
            override fun onFaild(errorMsg: String?) {
                iView.getVersions(HttpInEnty())
            }

        })
    }
}
