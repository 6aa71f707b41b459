/*
 * Contract for four requests: estimated price, driver info, price rule and a Data request. Each
 * has a JSON body from the view and a typed HttpInEnty reply from the model. onFaild gives the
 * view an error text, which may be null. Presenter methods take only the view, and the price
 * request also takes a flag.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HistoryDriverEntry
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.JinEeEnt
import org.json.JSONObject

class ConfirmTaxifragmentCon {
    interface IView {
        fun onFaild(errorMsg: String?)

        fun getEstimatedPrice(): JSONObject

        /**
         * The flag showPopup passed to IPre.getEstimatedPrice is handed back here with the result,
         * so the view can tell which request it answers.
         */
        fun getEstimatedPrice(showPopup: Boolean, t: HttpInEnty<JinEeEnt>)

        fun getDriverInfo(): JSONObject

        fun getDriverInfo(t: HttpInEnty<HistoryDriverEntry>)

        fun findPriceRule(): JSONObject

        fun findPriceRule(t: HttpInEnty<FindPriceRuleEnt>)

        fun requstData(): JSONObject

        /**
         * The only view method that takes HttpInEnty<Data>, the reply type of IModel.getData;
         * requstData is the only JSON getter without a model method of the same name.
         */
        fun showDia(t: HttpInEnty<Data>)
    }

    interface IModel {
        /**
         * Takes no showPopup flag, unlike IPre.getEstimatedPrice.
         */
        fun getEstimatedPrice(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<JinEeEnt>>)

        fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>)

        fun getDriverInfo(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<HistoryDriverEntry>>)

        fun findPriceRule(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindPriceRuleEnt>>)
    }

    interface IPre {
        fun getData(iView: IView)

        fun getEstimatedPrice(iView: IView, showPopup: Boolean)

        fun getDriverInfo(iView: IView)

        fun findPriceRule(iView: IView)
    }

}
