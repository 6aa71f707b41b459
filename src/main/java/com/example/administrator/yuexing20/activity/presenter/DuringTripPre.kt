/*
 * Passes the view's postData() to DuringTripMod and, on success, delivers the model's Int to
 * receivingData; a failure calls no view method.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.DuringTripInCon
import com.example.administrator.yuexing20.activity.model.DuringTripMod
import com.example.administrator.yuexing20.base.BasePresenter

class DuringTripPre : BasePresenter<DuringTripInCon.IView>(), DuringTripInCon.IPre {
    /**
     * Nullable in type only: it is set to a new DuringTripMod and never reassigned, so iModel!!
     * holds.
     */
    private val iModel: DuringTripInCon.IModel? = DuringTripMod()

    override fun getData(iView: DuringTripInCon.IView) {
        iModel!!.getData(iView.postData(), object : OnHttpCallBack<Int> {
            override fun onSuccessful(t: Int) {
                iView.receivingData(t)
            }

            override fun onFaild(errorMsg: String?) {
            }

        })
    }
}
