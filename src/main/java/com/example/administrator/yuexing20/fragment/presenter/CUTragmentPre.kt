/*
 * Presenter that carries two update requests from a view to its model and returns each outcome to
 * the view method of the same name. updateMemberInfo sends only the view's request data, while
 * updateDriverInfoHead also sends the view's file. On failure a newly built HttpInEnty is passed
 * in place of a reply, so the view handles success and failure through one method.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.CUTfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.CUTfragmentMod

class CUTragmentPre : BasePresenter<CUTfragmentCon.IView>(), CUTfragmentCon.IPre {
    private val iModel: CUTfragmentCon.IModel

    init {

        iModel = CUTfragmentMod()

    }

    override fun updateMemberInfo(iView: CUTfragmentCon.IView) {
        iModel.updateMemberInfo(iView.updateMemberInfo(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.updateMemberInfo(t)
            }

            // The failure reaches the view as a reply left at code -1 and "请求异常".
            override fun onFaild(errorMsg: String?) {
                iView.updateMemberInfo(HttpInEnty())
            }
        })
    }

    override fun updateDriverInfoHead(iView: CUTfragmentCon.IView) {
        // Both the request data and getFile() are read from the view at call time, before the
        // model is called.
        iModel.updateDriverInfoHead(iView.updateDriverInfoHead(), iView.getFile(), object : OnHttpCallBack<HttpInEnty<Data>> {
            override fun onSuccessful(t: HttpInEnty<Data>) {
                iView.updateDriverInfoHead(t)
            }

            // Matches updateMemberInfo: the view gets a fresh HttpInEnty and must treat that
            // default reply as the error case.
            override fun onFaild(errorMsg: String?) {
                iView.updateDriverInfoHead(HttpInEnty())
            }
        })
    }
}
