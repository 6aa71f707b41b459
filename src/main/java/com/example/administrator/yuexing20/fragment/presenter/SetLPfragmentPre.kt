/*
 * Presenter that sends the value from the view's setPossword() to a SetLPfragmentMod model through
 * getData. On success it passes the model's HttpInEnty<Data> reply to the view's isOkSet.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.SetLPfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.SetLPfragmentMod

class SetLPfragmentPre: BasePresenter<SetLPfragmentCon.IView>(), SetLPfragmentCon.IPre {
    private val  iModel:SetLPfragmentCon.IModel=SetLPfragmentMod()
    override fun getData(iView: SetLPfragmentCon.IView) {
        // setPossword() is read only once, when getData runs, so later changes in the view do not
        // reach a request already sent.
        iModel.getData(iView.setPossword(),object: OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.isOkSet(t)
            }
            override fun onFaild(errorMsg: String?) {

            }

        })
    }

}
