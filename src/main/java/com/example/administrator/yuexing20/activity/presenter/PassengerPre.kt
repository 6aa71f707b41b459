/*
 * Drives the passenger screen's call-contact requests through one PassengerInMod model.
 * saveCallContact submits data taken from the view and returns the server's string reply to the
 * view. getData fetches a list of contacts and shows it. The two methods share only the model
 * instance.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.PassengerInCon
import com.example.administrator.yuexing20.activity.model.PassengerInMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.FindCallContactEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

class PassengerPre : BasePresenter<PassengerInCon.IView>(), PassengerInCon.IPre {

    private var iModel: PassengerInCon.IModel = PassengerInMod()

    override fun saveCallContact(iView: PassengerInCon.IView) {
        // These are same-named overloads: iView.saveCallContact() supplies the payload, and
        // iView.saveCallContact(t) receives the HttpInEnty<String> reply.
        iModel.saveCallContact(iView.saveCallContact(),object :OnHttpCallBack<HttpInEnty<String>>{
            override fun onSuccessful(t: HttpInEnty<String>) {

                iView.saveCallContact(t)
            }

            override fun onFaild(errorMsg: String?) {

            }

        })
    }

    override fun getData(iView: PassengerInCon.IView) {
        // Unlike the other methods, this result goes to showDia rather than to a getData overload
        // on the view.
        iModel.getData(iView.getData(),object :OnHttpCallBack<HttpInEnty<List<FindCallContactEnt>>>{
            override fun onSuccessful(t: HttpInEnty<List<FindCallContactEnt>>) {
                iView.showDia(t)

            }

            override fun onFaild(errorMsg: String?) {
            }

        })

    }
}
