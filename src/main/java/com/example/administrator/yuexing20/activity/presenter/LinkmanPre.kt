/*
 * Fetches emergency-contact data for the linkman screen. getData reads the request argument from
 * the view, hands it to a LinkmanMod model created with the presenter, and delivers the model's
 * reply back to that same view through showData.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.LinkmanInCon
import com.example.administrator.yuexing20.activity.model.LinkmanMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.FindCallContactEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

class LinkmanPre : BasePresenter<LinkmanInCon.IView>(), LinkmanInCon.IPre {
    private var iModel: LinkmanInCon.IModel = LinkmanMod()

    override fun getData(iView: LinkmanInCon.IView) {
        // The argument comes from the view's saveEmergencyContact(), and the anonymous callback
        // captures the iView passed to this call, so the reply goes to that instance.
        iModel.getData(iView.saveEmergencyContact(), object : OnHttpCallBack<HttpInEnty<FindCallContactEnt>> {
            override fun onSuccessful(t: HttpInEnty<FindCallContactEnt>) {
                iView.showData(t)
            }

            override fun onFaild(errorMsg: String?) {

            }

        })

    }

}
