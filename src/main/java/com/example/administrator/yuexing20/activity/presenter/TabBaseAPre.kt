/*
 * Saves a member car through a TabBaseAMod model. The view's saveMemberCar() supplies the request
 * data, and saveMemberCar(reply) receives the outcome on both success and failure.
 */
package com.example.administrator.yuexing20.activity.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.activity.contract.TabBaseACon
import com.example.administrator.yuexing20.activity.model.TabBaseAMod
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty

class TabBaseAPre: BasePresenter<TabBaseACon.IView>() ,TabBaseACon.IPre{

    private  var iModel : TabBaseACon.IModel = TabBaseAMod()
    override fun saveMemberCar(iView: TabBaseACon.IView) {
        // The view handler must inspect the HttpInEnty<TingCheBaseEnt> it receives, because a
        // failed request also lands there and the error message is not passed along.
        iModel.saveMemberCar(iView.saveMemberCar(),object :OnHttpCallBack<HttpInEnty<TingCheBaseEnt>>{
            override fun onSuccessful(t: HttpInEnty<TingCheBaseEnt>) {
                iView.saveMemberCar(t)

            }

            // The failure reaches the view as a reply left at code -1 and "请求异常".
            override fun onFaild(errorMsg: String?) {
                iView.saveMemberCar(HttpInEnty())
            }

        })




    }



}
