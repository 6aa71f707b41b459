/*
 * Presenter for the MassageInCon contract over BasePresenter; getData takes the view but makes no
 * call on it.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.MassageInCon
import com.example.administrator.yuexing20.base.BasePresenter

class MassageInPre : BasePresenter<MassageInCon.IView>(), MassageInCon.IPre {

    override fun getData(iView: MassageInCon.IView) {

    }

}
