/*
 * Presenter for ShunFengChefragmentCon that creates a ShunFengChefragmentMod as its model in its
 * init block and implements getData, which takes the view as its argument.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.ShunFengChefragmentCon
import com.example.administrator.yuexing20.fragment.model.ShunFengChefragmentMod

class ShunFengChefragmentPre : BasePresenter<ShunFengChefragmentCon.IView>(), ShunFengChefragmentCon.IPre {
    private val iModel: ShunFengChefragmentCon.IModel
    init {
        iModel = ShunFengChefragmentMod()
    }
    override fun getData(iView: ShunFengChefragmentCon.IView) {

    }

}
