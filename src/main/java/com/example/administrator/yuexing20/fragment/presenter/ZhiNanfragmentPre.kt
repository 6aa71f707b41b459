/*
 * Presenter for the ZhiNanfragmentCon contract. It binds BasePresenter to that contract's IView
 * type and creates its own ZhiNanfragmentMod model when it is constructed.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.ZhiNanfragmentCon
import com.example.administrator.yuexing20.fragment.model.ZhiNanfragmentMod

class ZhiNanfragmentPre:BasePresenter<ZhiNanfragmentCon.IView>(),ZhiNanfragmentCon.IPre{
    private val iModel: ZhiNanfragmentCon.IModel = ZhiNanfragmentMod()

    override fun getData(iView: ZhiNanfragmentCon.IView) {

    }


}
