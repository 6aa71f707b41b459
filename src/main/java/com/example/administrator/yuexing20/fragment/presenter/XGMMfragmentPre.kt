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
     * A failed request reaches the view as a reply left at code -1 and "请求异常", so the user
     * sees it like a refused change.
     */
    override fun updatePassword(iView: XGMMfragmentCon.IView) {
        iModel.updatePassword(iView.updatePassword(), object : OnHttpCallBack<HttpInEnty<Data>>{
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.updatePassword(t)
            }

            override fun onFaild(errorMsg: String?) {
                iView.updatePassword(HttpInEnty())
            }

        })
    }

}
