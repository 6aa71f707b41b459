/*
 * Presenter that fetches a list of findMemberCarByMemberInfoEnt records through its model. It uses
 * request input taken from the view and hands the reply back to the view's
 * findMemberCarByMemberInfo. Success and failure both end in that same view method.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.CheLiangfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findMemberCarByMemberInfoEnt
import com.example.administrator.yuexing20.fragment.model.CheLiangInMod

class CheLiangfPre : BasePresenter<CheLiangfCon.IView>(), CheLiangfCon.IPre {
    /**
     * Created once in init and used for every lookup this presenter makes.
     */
    private val iMode: CheLiangfCon.IModel

    init {

        iMode = CheLiangInMod()

    }

    override fun findMemberCarByMemberInfo(iView: CheLiangfCon.IView) {
        iMode.findMemberCarByMemberInfo(iView.findMemberCarByMemberInfo(), object : OnHttpCallBack<HttpInEnty<List<findMemberCarByMemberInfoEnt>>> {
            override fun onSuccessful(t: HttpInEnty<List<findMemberCarByMemberInfoEnt>>) {
                iView.findMemberCarByMemberInfo(t)
            }

            // The failure reaches the view as a reply left at code -1 and "请求异常".
            override fun onFaild(errorMsg: String?) {
                iView.findMemberCarByMemberInfo(HttpInEnty())
            }
        })
    }
}
