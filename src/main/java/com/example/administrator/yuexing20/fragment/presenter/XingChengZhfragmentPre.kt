/*
 * Passes requests between a view and one model instance. Each method asks the view's no-argument
 * method of the same name for the request argument. It hands that argument to the model together
 * with an anonymous callback, then sends the model's answer to the view's overload that takes the
 * result. Apart from the model, no state is kept between calls, so the methods can be called in
 * any order and overlapping requests each get their own callback. Six methods forward every
 * failure to onFaild, saveAlarmCenter and wChatpaySign forward only non-null messages, and
 * findMemberIntegration forwards none.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.XingChengZhfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindCostDetailsEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.UpdateMemberIntegrationEnt
import com.example.administrator.yuexing20.fragment.httpEnty.WeiChatPlayEnt
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.fragment.model.XingChengZhfragmentMod

class XingChengZhfragmentPre: BasePresenter<XingChengZhfragmentCon.IView>(), XingChengZhfragmentCon.IPre {
    /**
     * The callback captures the iView argument, so the result reaches that same view even when it
     * arrives after this method has returned.
     */
    override fun getActualPrice(iView: XingChengZhfragmentCon.IView) {
        iModel.getActualPrice(iView.getActualPrice(), object : OnHttpCallBack<HttpInEnty<getActualPriceEnt>>{
            override fun onFaild(errorMsg: String?) {
                iView?.onFaild(errorMsg)
            }

            override fun onSuccessful(t: HttpInEnty<getActualPriceEnt>) {

            iView.getActualPrice(t)
            }
        })
    }

    /**
     * This method and findCostDetails both receive a FindCostDetailsEnt, but here success goes to
     * the view's saveCostDetails overload, so the view handles the two responses separately.
     */
    override fun saveCostDetails(iView: XingChengZhfragmentCon.IView) {
        iModel.saveCostDetails(iView.saveCostDetails(),object : OnHttpCallBack<HttpInEnty<FindCostDetailsEnt>>{
            override fun onFaild(errorMsg: String?) {
                iView?.onFaild(errorMsg)
            }

            override fun onSuccessful(t: HttpInEnty<FindCostDetailsEnt>) {

            iView.saveCostDetails(t)
            }
        })
    }

    override fun findCouponCodeList(iView: XingChengZhfragmentCon.IView) {
        iModel.findCouponCodeList(iView.findCouponCodeList(),object : OnHttpCallBack<HttpInEnty<couponListEnt>> {
            override fun onFaild(errorMsg: String?) {
                iView?.onFaild(errorMsg)
            }

            override fun onSuccessful(t: HttpInEnty<couponListEnt>) {
                iView?.findCouponCodeList(t)
            }

        })
    }

    override fun findCostDetails(iView: XingChengZhfragmentCon.IView) {
        iModel.findCostDetails(iView.findCostDetails(),object : OnHttpCallBack<HttpInEnty<FindCostDetailsEnt>> {
            override fun onFaild(errorMsg: String?) {
                iView?.onFaild(errorMsg)
            }

            override fun onSuccessful(t: HttpInEnty<FindCostDetailsEnt>) {
                iView?.findCostDetails(t)
            }

        })
    }

    override fun saveAlarmCenter(iView: XingChengZhfragmentCon.IView) {
        iModel.saveAlarmCenter(iView.saveAlarmCenter(), object : OnHttpCallBack<HttpInEnty<SaveAlarmCenterEnt>> {
            override fun onFaild(errorMsg: String?) {
                // A null message is dropped, so a failure with no message leaves the view with no
                // callback at all.
                if (errorMsg != null) {
                    iView?.onFaild(errorMsg)
                }
            }

            override fun onSuccessful(t: HttpInEnty<SaveAlarmCenterEnt>) {
                iView.saveAlarmCenter(t)
            }

        })
    }

    /**
     * Like saveAlarmCenter, this call reports non-null failures to the view through onFaild.
     */
    override fun wChatpaySign(iView: XingChengZhfragmentCon.IView) {
        iModel.wChatpaySign(iView.wChatpaySign(),object : OnHttpCallBack<HttpInEnty<WeiChatPlayEnt>>{
            override fun onFaild(errorMsg: String?) {if (errorMsg != null) {
                iView?.onFaild(errorMsg)
            }
            }

            override fun onSuccessful(t: HttpInEnty<WeiChatPlayEnt>) {
                iView.wChatpaySign(t)
            }
        })
    }

    /**
     * Each presenter builds this model once and every request reuses it. Although it is declared
     * after the methods, it is initialized during construction, before any method can run.
     */
    private var iModel: XingChengZhfragmentCon.IModel = XingChengZhfragmentMod()

    override fun findMemberIntegration(iView: XingChengZhfragmentCon.IView) {
        // The model answers with a plain Int rather than an HttpInEnty wrapper, and the Int goes
        // straight to the view.
        iModel.findMemberIntegration(iView.findMemberIntegration(),object : OnHttpCallBack<Int>{
            // Nothing is done here, so on failure the view gets neither findMemberIntegration nor
            // onFaild.
            override fun onFaild(errorMsg: String?) {

            }

            override fun onSuccessful(t: Int) {
                iView?.findMemberIntegration(t)
            }
        })
    }


    override fun paySign(iView: XingChengZhfragmentCon.IView) {
        iModel.paySign(iView.paySign(),object : OnHttpCallBack<HttpInEnty<String>>{
            override fun onSuccessful(t: HttpInEnty<String>) {
                iView?.paySign(t)
            }

            override fun onFaild(errorMsg: String?) {

               // Unlike saveAlarmCenter, this forwards the message even when it is null.
               iView?.onFaild(errorMsg)
            }
        })
    }

    /**
     * The flag is not sent to the model. The callback captures it and returns it with the result,
     * so updateMemberIntegration(view, true) ends in view.updateMemberIntegration(t, true).
     */
    override fun updateMemberIntegration(iView: XingChengZhfragmentCon.IView, flag: Boolean) {
        iModel.updateMemberIntegration(iView.updateMemberIntegration(),object : OnHttpCallBack<HttpInEnty<UpdateMemberIntegrationEnt>>{
            override fun onFaild(errorMsg: String?) {

                iView?.onFaild(errorMsg)
            }

            override fun onSuccessful(t: HttpInEnty<UpdateMemberIntegrationEnt>) {
                iView?.updateMemberIntegration(t,flag)
            }
        })
    }
}
