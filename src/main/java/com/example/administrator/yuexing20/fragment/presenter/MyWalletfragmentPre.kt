/*
 * Drives three independent requests for a MyWalletfragmentCon view through one
 * MyWalletfragmentMod. findMemberIntegration and youHuiJuan get their payload from the view and
 * return the HttpInEnty reply to the matching view overload. yanJin sends an empty JSONObject and
 * passes a List<String> back. Only findMemberIntegration also calls the view when its request
 * fails.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.MyWalletfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.fragment.model.MyWalletfragmentMod
import org.json.JSONObject

class MyWalletfragmentPre:BasePresenter<MyWalletfragmentCon.IView>(),MyWalletfragmentCon.IPre{
    private var iModel: MyWalletfragmentCon.IModel
    init {
        iModel = MyWalletfragmentMod()
    }
    override fun findMemberIntegration(iView: MyWalletfragmentCon.IView) {
        iModel.findMemberIntegration(iView.findMemberIntegration(),object:OnHttpCallBack<HttpInEnty<Data>>{
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.findMemberIntegration(t)
            }

            // The failure reaches the view as a reply left at code -1 and "请求异常".
            override fun onFaild(errorMsg: String?) {
                iView.findMemberIntegration(HttpInEnty())
            }

        })
    }

    /**
     * The coupon request has the same shape as findMemberIntegration, but its reply type is
     * HttpInEnty<couponListEnt>.
     */
    override fun youHuiJuan(iView: MyWalletfragmentCon.IView) {
        iModel.youHuiJuan(iView.youHuiJuan(),object:OnHttpCallBack<HttpInEnty<couponListEnt>>{
            override fun onSuccessful(t: HttpInEnty<couponListEnt>) {

                iView.youHuiJuan(t)
            }

            // A failed coupon request leaves the view uncalled.
            override fun onFaild(errorMsg: String?) {

            }

        })
    }

    override fun yanJin(iView: MyWalletfragmentCon.IView) {
        // The view supplies no payload here; a new, empty JSONObject is sent on every call.
        iModel.yanJin(JSONObject(),object:OnHttpCallBack<List<String>>{
            override fun onSuccessful(t: List<String>) {

                iView.yanJin(t)
            }

            // On failure the view's yanJin is not called.
            override fun onFaild(errorMsg: String?) {
            }

        })
    }
}
