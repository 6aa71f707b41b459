/*
 * Sends a member-info update built by the view to a PreferMod model. It always answers through the
 * view's updateMemberInfo(reply) overload, whether the request succeeds or fails.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.PreferInCon
import com.example.administrator.yuexing20.activity.model.PreferMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

class PreferPre : BasePresenter<PreferInCon.IView>(),PreferInCon.IPre {


    private var iModel: PreferInCon.IModel=PreferMod()

    override fun updateMemberInfo(iView: PreferInCon.IView) {
        // Both branches call the same view method, so the view must tell success from failure by
        // the reply's contents; errorMsg itself is discarded.
        iModel.updateMemberInfo(iView.updateMemberInfo(),object :OnHttpCallBack<HttpInEnty<Data>>{

            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.updateMemberInfo(t)
            }

            // The failure reaches the view as a reply left at code -1 and "请求异常".
            override fun onFaild(errorMsg: String?) {
                iView.updateMemberInfo(HttpInEnty())
            }

        }

        )

    }
}
