/*
 * Declares no members, so all of its behavior comes from BasePresenter and the
 * TingCheChangfCon.IPre it implements.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.TingCheChangfCon

class TingCheChangfPre:BasePresenter<TingCheChangfCon.IView>(),TingCheChangfCon.IPre {

}
