/*
 * Presenter class for TCCXqfCon that declares no members or model of its own.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.TCCXqfCon

class TCCXqfPre : BasePresenter<TCCXqfCon.IView>(), TCCXqfCon.IPre {

}
