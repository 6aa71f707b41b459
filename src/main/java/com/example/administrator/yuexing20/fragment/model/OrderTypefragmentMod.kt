/*
 * Fetches the member order list by sending the given JSON to /findMemberOrderList through
 * RetrofitUtils; MemberOrderListSubscriber passes non-null responses to the callback and errors to
 * onRequestFailed.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.OrderTypefragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject

class OrderTypefragmentMod : OrderTypefragmentCon.IModel {
    override fun findMemberOrderList(
        jsonObject: JSONObject,
        onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindMemberOrderListEnt>>>
    ) {
        // The returned Subscription is dropped, so the request cannot be cancelled from here.
        RetrofitUtils.findMemberOrderList("/findMemberOrderList",jsonObject).subscribe(
            MemberOrderListSubscriber(onHttpCallBack)
        )
    }

}
