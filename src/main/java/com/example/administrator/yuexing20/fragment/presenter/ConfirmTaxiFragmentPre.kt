package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.ConfirmTaxifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HistoryDriverEntry
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import com.example.administrator.yuexing20.fragment.model.ConfirmTaxiFragmentMod

/**
 * Handles the driver lookup, price rule, price estimate and one further request for the taxi
 * confirmation screen.
 */
class ConfirmTaxiFragmentPre : BasePresenter<ConfirmTaxifragmentCon.IView>(), ConfirmTaxifragmentCon.IPre {
    private val iModel: ConfirmTaxifragmentCon.IModel

    init {
        this.iModel = ConfirmTaxiFragmentMod()
    }

    override fun getDriverInfo(iView: ConfirmTaxifragmentCon.IView) {
        iModel.getDriverInfo(iView.getDriverInfo(), object : OnHttpCallBack<HttpInEnty<HistoryDriverEntry>> {
            override fun onSuccessful(t: HttpInEnty<HistoryDriverEntry>) {
                iView.getDriverInfo(t)
            }

            // The view's onFaild reports a failed price, so a failed driver lookup goes to
            // getDriverInfo as a reply left at code -1 and "请求异常".
            override fun onFaild(errorMsg: String?) {
                iView.getDriverInfo(HttpInEnty())
            }
        })
    }

    override fun findPriceRule(iView: ConfirmTaxifragmentCon.IView) {
        iModel.findPriceRule(iView.findPriceRule(), object : OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>> {
            override fun onSuccessful(t: HttpInEnty<FindPriceRuleEnt>) {
                iView.findPriceRule(t)
            }

            // The failure reaches the view as a reply left at code -1 and "请求异常".
            override fun onFaild(errorMsg: String?) {
                iView.findPriceRule(HttpInEnty())
            }
        })
    }

    /**
     * showPopup is not sent to the model; it is held by the callback and passed back to the view
     * with the reply, so the view can tell which caller started the estimate.
     */
    override fun getEstimatedPrice(iView: ConfirmTaxifragmentCon.IView, showPopup: Boolean) {
        iModel.getEstimatedPrice(iView.getEstimatedPrice(), object : OnHttpCallBack<HttpInEnty<JinEeEnt>> {
            override fun onSuccessful(t: HttpInEnty<JinEeEnt>) {
                iView.getEstimatedPrice(showPopup, t)
            }

            override fun onFaild(errorMsg: String?) {
                // Only a non-null message reaches the view.
                if (errorMsg != null) {
                    iView.onFaild(errorMsg)
                }
            }
        })
    }

    /**
     * Parameters come from requstData, and a successful reply is shown through showDia.
     */
    override fun getData(iView: ConfirmTaxifragmentCon.IView) {
        iModel.getData(iView.requstData(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.showDia(t)
            }

            // The failure reaches the view as a reply left at code -1 and "请求异常".
            override fun onFaild(errorMsg: String?) {
                iView.showDia(HttpInEnty())
            }
        })
    }
}
