/*
 * Presenter that binds BasePresenter to the YuDingfCon view type and implements YuDingfCon.IPre
 * without adding members of its own.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.YuDingfCon

class YuDingfPre:BasePresenter<YuDingfCon.IView>(),YuDingfCon.IPre{

}
