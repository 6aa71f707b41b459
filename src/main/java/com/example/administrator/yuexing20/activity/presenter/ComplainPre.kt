/*
 * Sends a complaint's icon upload and the complaint save to ComplainMod, using request data read
 * from the view. Each successful reply goes to the view's matching method. The two failure paths
 * behave differently, as noted on each.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.ComplainInCon
import com.example.administrator.yuexing20.activity.model.ComplainMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

class ComplainPre:BasePresenter<ComplainInCon.IView>(),ComplainInCon.IPre {
    /**
     * The type allows null, but the field is set here to a new ComplainMod and never reassigned,
     * so the !! uses below do not throw.
     */
    private val iModel:ComplainInCon.IModel? = ComplainMod()
    override fun updatecomplainInfoIcon(iView: ComplainInCon.IView) {
        // The upload takes two values from the view, updatecomplainInfoIcon() and then
        // savecomplainInfoPath(), both read before the request starts.
        iModel!!.updatecomplainInfoIcon(iView.updatecomplainInfoIcon(),iView.savecomplainInfoPath(),object : OnHttpCallBack<HttpInEnty<Data>>{
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.updatecomplainInfoIcon(t)
            }

            // When the icon upload fails, no view method is called and errorMsg is dropped.
            override fun onFaild(errorMsg: String?) {
            }
        })
    }

    override fun savecomplainInfo(iView: ComplainInCon.IView) {
        iModel!!.savecomplainInfo(iView.savecomplainInfo(),object :OnHttpCallBack<HttpInEnty<Data>>{
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.savecomplainInfo(t)
            }

            // The failure reaches the view as a reply left at code -1 and "请求异常".
            override fun onFaild(errorMsg: String?) {
                iView.savecomplainInfo(HttpInEnty())
            }
        })
    }
}
