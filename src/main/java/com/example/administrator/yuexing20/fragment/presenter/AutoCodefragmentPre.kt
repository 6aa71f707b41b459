/*
 * Presenter that carries three requests from a view to its model and hands each reply back to that
 * view. Each method first asks the view for its request input, passes it to the model with an
 * anonymous callback, and sends the result to a matching view method. Only codeLogin passes
 * failures on to the view.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.AutoCodefragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.AutoCodefragmentMod

class AutoCodefragmentPre : BasePresenter<AutoCodefragmentCon.IView>(), AutoCodefragmentCon.IPre {
    /**
     * Set once in init; every request goes through this one model.
     */
    private val iModel: AutoCodefragmentCon.IModel

    init {
        this.iModel = AutoCodefragmentMod()
    }

    override fun codeLogin(iView: AutoCodefragmentCon.IView) {
        // The view's no-argument codeLogin() supplies the request, and its overload taking
        // HttpInEnty receives the outcome.
        iModel.codeLogin(iView.codeLogin(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.codeLogin(t)
            }

            // The failure reaches the view as a reply left at code -1 and "请求异常".
            override fun onFaild(errorMsg: String?) {
                iView.codeLogin(HttpInEnty())
            }
        })
    }

    /**
     * The input comes from verificationCode(), and the reply goes to isVerificationCode rather
     * than to a getData method.
     */
    override fun getData(iView: AutoCodefragmentCon.IView) {
        iModel.getData(iView.verificationCode(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {

                iView.isVerificationCode(t)
            }

            override fun onFaild(errorMsg: String?) {
            }
        })
    }

    override fun getCode(iView: AutoCodefragmentCon.IView) {
        iModel.getCode(iView.getCode(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.getCode(t)
            }

            override fun onFaild(errorMsg: String?) {
            }
        })
    }
}
