/*
 * Presenter for the splash screen contract. It holds a LogInMod from the fragment login contract
 * rather than a splash-specific model, and gatData makes no call on it.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.SplashCon
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.LogInCon
import com.example.administrator.yuexing20.fragment.model.LogInMod

class SplashInPre : BasePresenter<SplashCon.IView>(), SplashCon.IPre {
    private var iModel: LogInCon.IModel = LogInMod()
    override fun gatData(iView: SplashCon.IView) {

    }
}
