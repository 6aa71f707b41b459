/*
 * Passes three requests between a view and a YingDafragmentMod model. For each request the
 * presenter asks the view for the input, gives that input to the model along with a callback, and
 * sends the typed HttpInEnty reply back through the view overload of the same name. The view is
 * passed into every call instead of being read from BasePresenter, so the caller must supply it
 * each time.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.YingDafragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.AroundSearchCar
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.SaveAlarmCenterEnt
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.fragment.model.YingDafragmentMod

class YingDafragmentPre:BasePresenter<YingDafragmentCon.IView>(),YingDafragmentCon.IPre{
    /**
     * The presenter creates this model when it is constructed, and all three requests share it.
     */
    private val iModel: YingDafragmentCon.IModel = YingDafragmentMod()
    override fun saveAlarmCenter(iView: YingDafragmentCon.IView) {
        // The no-argument iView.saveAlarmCenter() supplies the request input, and the one-argument
        // overload receives the outcome, so the view is called twice for each request.
        iModel.saveAlarmCenter(iView.saveAlarmCenter(),object :OnHttpCallBack<HttpInEnty<SaveAlarmCenterEnt>>{
            override fun onSuccessful(t: HttpInEnty<SaveAlarmCenterEnt>) {
                iView.saveAlarmCenter(t)
            }

            // The failure reaches the view as a reply left at code -1 and "请求异常".
            override fun onFaild(errorMsg: String?) {
                iView.saveAlarmCenter(HttpInEnty())
            }
        })
    }

    override fun getActualPrice(iView: YingDafragmentCon.IView) {
        // The flow matches saveAlarmCenter, but the reply carries a getActualPriceEnt payload.
        iModel.getActualPrice(iView.getActualPrice(),object :OnHttpCallBack<HttpInEnty<getActualPriceEnt>>{
            override fun onSuccessful(t: HttpInEnty<getActualPriceEnt>) {
                iView.getActualPrice(t)
            }

            override fun onFaild(errorMsg: String?) {
            }
        })
    }

    override fun aroundSearchCar(iView: YingDafragmentCon.IView) {
        // The input comes from the view's no-argument aroundSearchCar(), and the AroundSearchCar
        // reply goes back through its one-argument overload.
        iModel.aroundSearchCar(iView.aroundSearchCar(),object :OnHttpCallBack<HttpInEnty<AroundSearchCar>>{
            override fun onSuccessful(t: HttpInEnty<AroundSearchCar>) {
                iView.aroundSearchCar(t)
            }

            override fun onFaild(errorMsg: String?) {
            }
        })
    }

}
