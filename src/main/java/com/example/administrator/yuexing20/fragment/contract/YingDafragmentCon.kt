/*
 * Declares the contract for three requests: aroundSearchCar, saveAlarmCenter and getActualPrice.
 * Each one appears in the model, the view and the presenter. The model takes a JSONObject and a
 * callback. The view supplies that JSONObject and receives the matching HttpInEnty result. The
 * presenter methods take only the view.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.AroundSearchCar
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import org.json.JSONObject

class YingDafragmentCon {


    internal interface IModel {
        fun aroundSearchCar(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<AroundSearchCar>>)
        /**
         * These two calls use the same result types as the identically named calls in
         * XingChengZhfragmentCon, so entity classes are shared between the two screens.
         */
        fun saveAlarmCenter(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<SaveAlarmCenterEnt>>)
        fun getActualPrice(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<getActualPriceEnt>>)

    }
    /**
     * This view has no failure method, so only successful results have a declared way to reach it.
     */
    interface IView {
        fun aroundSearchCar( ):JSONObject
        fun aroundSearchCar(notify:HttpInEnty<AroundSearchCar>)
        fun saveAlarmCenter( ):JSONObject
        fun saveAlarmCenter(notify:HttpInEnty<SaveAlarmCenterEnt>)
        fun getActualPrice( ):JSONObject
        fun getActualPrice(notify:HttpInEnty<getActualPriceEnt>)

    }

    interface IPre {
        fun aroundSearchCar(iView: IView)
        fun saveAlarmCenter(iView: IView)
        fun getActualPrice(iView: IView)

    }
}
