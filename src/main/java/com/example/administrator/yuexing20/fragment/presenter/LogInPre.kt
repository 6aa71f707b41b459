/*
 * Runs a login round trip. logIn asks the view for the request through its no-argument logIn(),
 * passes it to LogInMod, and returns a successful HttpInEnty<Data> to the view's logIn overload.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.LogInCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.LogInMod

class LogInPre:BasePresenter<LogInCon.IView>() ,LogInCon.IPre{
    /**
     * Unlike the private, interface-typed models in the sibling presenters, this field is public
     * and typed as the concrete LogInMod.
     */
    var logInMod: LogInMod

    init {
        logInMod= LogInMod()
    }

    override fun logIn(iView: LogInCon.IView) {
        logInMod.logIn(iView.logIn(),object:OnHttpCallBack<HttpInEnty<Data>>{
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.logIn(t)
            }

            // On failure the view receives nothing.
            override fun onFaild(errorMsg: String?) {

            }

        })
    }


}
