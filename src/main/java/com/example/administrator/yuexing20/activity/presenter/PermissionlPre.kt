/*
 * Presenter for the PermissionInCon contract, holding a PermissionlMod model instance; getData
 * makes no call on either the model or the view.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.PermissionInCon
import com.example.administrator.yuexing20.activity.model.PermissionlMod
import com.example.administrator.yuexing20.base.BasePresenter

class PermissionlPre : BasePresenter<PermissionInCon.IView>(), PermissionInCon.IPre {
    private var iModel: PermissionInCon.IModel = PermissionlMod()
    override fun getData(iView: PermissionInCon.IView) {


    }
}
