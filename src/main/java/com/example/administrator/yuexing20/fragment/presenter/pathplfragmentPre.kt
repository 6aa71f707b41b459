/*
 * Presenter for the pathplfragmentCon contract. It binds BasePresenter to that contract's IView
 * type and creates a pathplfragmentMod as its model when it is constructed.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.pathplfragmentCon
import com.example.administrator.yuexing20.fragment.model.pathplfragmentMod

class pathplfragmentPre:BasePresenter<pathplfragmentCon.IView>(),pathplfragmentCon.IPre{
    private val iModel: pathplfragmentCon.IModel = pathplfragmentMod()

    override fun getData(iView: pathplfragmentCon.IView) {

    }


}
