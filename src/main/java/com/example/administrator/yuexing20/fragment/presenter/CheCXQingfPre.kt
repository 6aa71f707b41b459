/*
 * Presenter whose empty body adds nothing to BasePresenter for CheCXQingfCon views.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.CheCXQingfCon

class CheCXQingfPre : BasePresenter<CheCXQingfCon.IView>(), CheCXQingfCon.IPre {
}
