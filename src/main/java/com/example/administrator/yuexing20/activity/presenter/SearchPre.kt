/*
 * Presenter for the SearchCon contract over BasePresenter; getData takes the view and performs no
 * work.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.SearchCon
import com.example.administrator.yuexing20.base.BasePresenter

class SearchPre : BasePresenter<SearchCon.IView>(), SearchCon.IPre {

    override fun getData(iView: SearchCon.IView) {

    }
}
