/*
 * Presenter with an empty body, inheriting whatever BasePresenter provides for BasefCon views.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.BasefCon

class BasefPre : BasePresenter<BasefCon.IView>(), BasefCon.IPre {
}
