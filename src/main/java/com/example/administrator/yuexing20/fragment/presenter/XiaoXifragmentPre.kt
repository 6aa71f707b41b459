/*
 * Presenter that runs two independent requests through one XiaoXifragmentMod it creates itself,
 * and both requests return HttpInEnty<Data>. The method names do not pair up as in the other
 * presenters. getData sends the view's verificationCode() value and reports to isVerificationCode.
 * getCode uses the view's getCode both to supply the input and to receive the reply.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.XiaoXifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.XiaoXifragmentMod

class XiaoXifragmentPre: BasePresenter<XiaoXifragmentCon.IView>(),XiaoXifragmentCon.IPre {

    private  var iModel:XiaoXifragmentCon.IModel=XiaoXifragmentMod()

    override fun getData(iView: XiaoXifragmentCon.IView) {
        iModel.getData(iView.verificationCode(),object :OnHttpCallBack<HttpInEnty<Data>>{
            override fun onSuccessful(t: HttpInEnty<Data>) {
                // The reply is passed through without inspection, so checking its code or contents
                // is left to the view.
                iView.isVerificationCode(t)
            }

            override fun onFaild(errorMsg: String?) {

            }

        })
    }

    override fun getCode(iView: XiaoXifragmentCon.IView) {
        iModel.getCode(iView.getCode(),object :OnHttpCallBack<HttpInEnty<Data>>{
            override fun onSuccessful(t: HttpInEnty<Data>) {
                    iView.getCode(t)
            }

            override fun onFaild(errorMsg: String?) {
            }

        })
    }

}
