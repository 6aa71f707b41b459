/*
 * Presenter for the PersonalInCon contract over BasePresenter; getData receives the view but
 * performs no work.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.PersonalInCon
import com.example.administrator.yuexing20.base.BasePresenter

class PersonalInPre : BasePresenter<PersonalInCon.IView>(), PersonalInCon.IPre {

    override fun getData(iView: PersonalInCon.IView) {

    }
}
