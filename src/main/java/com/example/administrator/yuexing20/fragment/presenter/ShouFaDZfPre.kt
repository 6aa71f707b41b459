/*
 * Presenter that saves an address through a ShouFaDZfMod model. saveFrequentlyAddress reads the
 * request argument from the view's no-argument overload and hands it to the model with a callback.
 * It reports the outcome through the view's one-argument overload. Both success and failure land
 * in that one view method.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.ShouFaDZfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import com.example.administrator.yuexing20.fragment.model.ShouFaDZfMod

class ShouFaDZfPre : BasePresenter<ShouFaDZfCon.IView>(), ShouFaDZfCon.IPre {
    private val iModel: ShouFaDZfCon.IModel = ShouFaDZfMod()
    override fun saveFrequentlyAddress(iView: ShouFaDZfCon.IView) {
        // The same method name is used both to read the request from the view and to deliver the
        // HttpInEnty<PaoTuiBaseEnt> reply, and only the argument count tells them apart.
        iModel.saveFrequentlyAddress(iView.saveFrequentlyAddress(),object: OnHttpCallBack<HttpInEnty<PaoTuiBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<PaoTuiBaseEnt>) {
                iView.saveFrequentlyAddress(t)
            }

            // The failure reaches the view as a reply left at code -1 and "请求异常".
            override fun onFaild(errorMsg: String?) {
                iView.saveFrequentlyAddress(HttpInEnty())
            }

        })
    }
}
