package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.XGMMfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.XGMMfragmentMod

/**
 * Presenter for the password change. The view supplies the request via updatePassword() and
 * receives the response through the overload of the same name.
 */
class XGMMfragmentPre:BasePresenter<XGMMfragmentCon.IView>(),XGMMfragmentCon.IPre {
private var iModel:XGMMfragmentCon.IModel=XGMMfragmentMod()
    /**
     * The view is called back only on success. On a failed request the user sees no result.
     */
    override fun updatePassword(iView: XGMMfragmentCon.IView) {
        iModel.updatePassword(iView.updatePassword(), object : OnHttpCallBack<HttpInEnty<Data>>{
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.updatePassword(t)
            }

            override fun onFaild(errorMsg: String?) {
            }

        })
    }

}
