/*
 * Loads a list of order-type strings from an OrderTypelMod model and passes it straight to the
 * view's showData on success.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.OrderTypeInCon
import com.example.administrator.yuexing20.activity.model.OrderTypelMod
import com.example.administrator.yuexing20.base.BasePresenter

class OrderTypePre : BasePresenter<OrderTypeInCon.IView>(), OrderTypeInCon.IPre {

    private var iModel : OrderTypeInCon.IModel = OrderTypelMod()
    override fun getData(iView: OrderTypeInCon.IView) {


        // The request argument is a fixed empty string rather than anything read from the view, so
        // the view has no input into this query.
        iModel.getData("",object : OnHttpCallBack<List<String>>{
            override fun onSuccessful(t: List<String>) {

                iView.showData(t)
            }

            override fun onFaild(errorMsg: String?) {

            }

        })

    }
}
