/*
 * Sends the view's passwordLogin() payload through LogInSetlMod.getData. A successful
 * HttpInEnty<Data> reply is shown through the view's showData, so the request and the reply use
 * differently named view methods.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.LogInSetCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.LogInSetlMod

class LogInSetlPre:BasePresenter<LogInSetCon.IView>(),LogInSetCon.IPre{
    private var iModel: LogInSetCon.IModel
    init {
        iModel = LogInSetlMod()
    }
    override fun getData(iView: LogInSetCon.IView) {
        iModel.getData(iView.passwordLogin(),object:OnHttpCallBack<HttpInEnty<Data>>{
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.showData(t)
            }

            // Failures are dropped, and showData runs only after a successful reply.
            override fun onFaild(errorMsg:String?) {

            }

        })
    }
}
