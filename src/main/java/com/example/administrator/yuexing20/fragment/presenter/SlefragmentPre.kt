/*
 * Presenter for SlefragmentCon that creates a SlefragmentMod as its model when constructed and
 * implements getData, which takes the view as its argument.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.SlefragmentCon
import com.example.administrator.yuexing20.fragment.model.SlefragmentMod

class SlefragmentPre : BasePresenter<SlefragmentCon.IView>(), SlefragmentCon.IPre {
    private val iModel: SlefragmentCon.IModel
    init {
        iModel = SlefragmentMod()

    }
    override fun getData(iView: SlefragmentCon.IView) {

    }
}
