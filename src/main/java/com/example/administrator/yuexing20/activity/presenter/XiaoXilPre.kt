/*
 * Presenter for XiaoXiInCon views that holds its own XiaoXiIMod as the contract's model.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.contract.XiaoXiInCon
import com.example.administrator.yuexing20.activity.model.XiaoXiIMod
import com.example.administrator.yuexing20.base.BasePresenter

class XiaoXilPre : BasePresenter<XiaoXiInCon.IView>(), XiaoXiInCon.IPre {


    /**
     * Created with the presenter, so each XiaoXilPre owns a separate model.
     */
    private val iModel: XiaoXiInCon.IModel = XiaoXiIMod()

    override fun getData(iView: XiaoXiInCon.IView) {




    }

}
