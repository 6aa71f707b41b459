/*
 * Runs three main-screen requests through one MainMod model. Each method follows the same round
 * trip: the view's no-argument overload supplies the request input, the model performs the call,
 * and on success the reply goes to the view's one-argument overload of the same name. Only
 * findServiceTypeList reports failures back, through err.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.MainCon
import com.example.administrator.yuexing20.activity.model.MainMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

class MainlInPre: BasePresenter<MainCon.IView>(), MainCon.IPre {
    private  var iModel:MainCon.IModel=MainMod()
    override fun getVersions(iView: MainCon.IView) {

        // iView.getVersions() and iView.getVersions(t) are different overloads: the first builds
        // the request, and the second receives the HttpInEnty<Data> reply.
        iModel.getVersions(iView.getVersions(),object :OnHttpCallBack<HttpInEnty<Data>>{
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.getVersions(t)

            }

            override fun onFaild(errorMsg: String?) {

            }

        })
    }
    override fun findAroundSearch(iView: MainCon.IView) {
        iModel.findAroundSearch(iView.findAroundSearch(),object :OnHttpCallBack<HttpInEnty<FindAroundSearchEnt>>{
            override fun onSuccessful(t: HttpInEnty<FindAroundSearchEnt>) {
                iView.findAroundSearch(t)
            }
            override fun onFaild(errorMsg: String?) {
            }
        })

    }
    override fun findServiceTypeList(iView: MainCon.IView) {
        iModel.findServiceTypeList(iView.findServiceTypeList(),object :OnHttpCallBack<HttpInEnty<List<FindListEnt>>>{
            override fun onSuccessful(t: HttpInEnty<List<FindListEnt>>) {
                iView.findServiceTypeList(t)
            }
            override fun onFaild(errorMsg: String?) {
                // The let drops a null message, so err is called only with non-null text.
                errorMsg?.let { iView.err(it) }

            }
        })
    }


}
