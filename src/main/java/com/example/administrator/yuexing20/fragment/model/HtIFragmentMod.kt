/*
 * Fetches the receipt-info list by handing the request JSON and the /findReceiptInfoList path to
 * RetrofitUtils and subscribing a FindReceiptInfoSubscriber, which forwards the result to the
 * caller's callback.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.HTIFragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindReceiptInfoListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject

class HtIFragmentMod : HTIFragmentCon.IModel {
    override fun findReceiptInfoList(
        user: JSONObject,
        onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindReceiptInfoListEnt>>>
    ) {
        // Subscribing is what starts the request; the returned Subscription is discarded, so only
        // the subscriber itself ends it.
        RetrofitUtils.findReceiptInfoListEnt("/findReceiptInfoList", user).subscribe(
            FindReceiptInfoSubscriber(onHttpCallBack)
        )
    }

}
