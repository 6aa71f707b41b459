/*
 * Loads coupon lists for a view through a YouHuiJuanfModel. Each method asks the view for its
 * request input, sends that input to the model with a callback, and returns the
 * HttpInEnty<couponListEnt> reply through the view overload of the same name. Both requests share
 * one model instance and the same reply type.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.YouHuiJuanfContract
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.fragment.model.YouHuiJuanfModel

class YouHuiJuanfPresenter : BasePresenter<YouHuiJuanfContract.View>(), YouHuiJuanfContract.Presenter {

    private val iModel :YouHuiJuanfContract.Model = YouHuiJuanfModel()

    override fun findCouponCodeList(iView: YouHuiJuanfContract.View) {
        // The view is asked for its input before the request starts, so the view must be able to
        // supply that input when this method is called.
        iModel.findCouponCodeList(iView.findCouponCodeList(),object :OnHttpCallBack<HttpInEnty<couponListEnt>>{
            override fun onSuccessful(t: HttpInEnty<couponListEnt>) {
                iView.findCouponCodeList(t)
            }

            // The failure reaches the view as a reply left at code -1 and "请求异常".
            override fun onFaild(errorMsg: String?) {
                iView.findCouponCodeList(HttpInEnty())
            }
        })
    }

    override fun youHuiJuan(iView: YouHuiJuanfContract.View) {
        // This request follows the same path as findCouponCodeList and uses the same couponListEnt
        // payload type.
        iModel.youHuiJuan(iView.youHuiJuan(),object :OnHttpCallBack<HttpInEnty<couponListEnt>>{
            override fun onSuccessful(t: HttpInEnty<couponListEnt>) {
                iView.youHuiJuan(t)
            }

            override fun onFaild(errorMsg: String?) {
            }
        })
    }
}
