/*
 * Presenter that requests a findcomplainInfoList result through its own TouSufragmentMod. The
 * view's parameterless findcomplainInfoList provides what the model sends. On success, the whole
 * HttpInEnty wrapper is handed unchanged to the view's overload of the same name, and the failure
 * callback calls nothing on the view.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.TouSufragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findcomplainInfoListEnt
import com.example.administrator.yuexing20.fragment.model.TouSufragmentMod

class TouSufragmentPre:BasePresenter<TouSufragmentCon.IView>(),TouSufragmentCon.IPre {
    private var iModel:TouSufragmentCon.IModel=TouSufragmentMod()
    override fun findcomplainInfoList(iView: TouSufragmentCon.IView) {
        iModel.findcomplainInfoList(iView.findcomplainInfoList(), object : OnHttpCallBack<HttpInEnty<findcomplainInfoListEnt>>{
            override fun onSuccessful(t: HttpInEnty<findcomplainInfoListEnt>) {
                iView.findcomplainInfoList(t)
            }

            override fun onFaild(errorMsg: String?) {
            }

        })
    }

}
