/*
 * Presenter that runs two lookups, findFrequentlyAddress and findItemInformation, through a
 * PaoTuiXQfMod model. Each method first reads the request argument from the view's no-argument
 * overload. It hands that argument to the model along with a callback. The model's reply then
 * returns through the view's one-argument overload of the same name. The view comes in as a
 * parameter on every call rather than being stored, so each reply goes to the view that started
 * that request.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.PaoTuiXQfCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindItemInForMationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PaoTuiBaseEnt
import com.example.administrator.yuexing20.fragment.model.PaoTuiXQfMod

class PaoTuiXQfPre : BasePresenter<PaoTuiXQfCon.IView>(), PaoTuiXQfCon.IPre {
    /**
     * Created with the presenter and used by both request methods.
     */
    private val iModel:PaoTuiXQfCon.IModel=PaoTuiXQfMod()
    override fun findFrequentlyAddress(iView: PaoTuiXQfCon.IView) {
        // The callback is an anonymous object that captures iView, which is how the reply finds
        // its way back to this view.
        iModel.findFrequentlyAddress(iView.findFrequentlyAddress(),object: OnHttpCallBack<HttpInEnty<PaoTuiBaseEnt>> {
            override fun onSuccessful(t: HttpInEnty<PaoTuiBaseEnt>) {
                iView.findFrequentlyAddress(t)
            }

            // The failure reaches the view as a reply left at code -1 and "请求异常".
            override fun onFaild(errorMsg: String?) {
                iView.findFrequentlyAddress(HttpInEnty())
            }

        })

    }

    override fun findItemInformation(iView: PaoTuiXQfCon.IView) {
        iModel.findItemInformation(iView.findItemInformation(),object: OnHttpCallBack<HttpInEnty<FindItemInForMationEnt>> {
            override fun onSuccessful(t: HttpInEnty<FindItemInForMationEnt>) {
                iView.findItemInformation(t)
            }

            // The model's error text is dropped, and the view gets only a freshly built
            // HttpInEnty, so it must tell failure apart from that default object's fields.
            override fun onFaild(errorMsg: String?) {
                iView.findItemInformation(HttpInEnty())
            }

        })
    }
}
