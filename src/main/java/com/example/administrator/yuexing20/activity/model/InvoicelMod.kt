/*
 * Saves invoice recipient details by posting the given JSON to /saveMemberReceiptInfo. The server
 * reply goes to onSuccessful and a failure goes to onRequestFailed of the supplied OnHttpCallBack,
 * using the generic retrofitUtils helper typed for HttpInEnty<Data>.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.InvoiceInCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import rx.Subscriber

class InvoicelMod:InvoiceInCon.IModel{
    /**
     *  发票收件人信息
     * */

    override fun saveMemberReceiptInfo(user: org.json.JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        RetrofitUtils.retrofitUtils("/saveMemberReceiptInfo",user).subscribe(object : Subscriber<HttpInEnty<Data>>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {
                // The throwable is passed on unchanged, even when it is null.
                onHttpCallBack.onRequestFailed(e)
                unsubscribe()
            }

            override fun onNext(t: HttpInEnty<Data>?) {
                //当t提交成功
                t?.let {
                                            onHttpCallBack.onSuccessful(t)

                }
                // This runs whether or not t is null, unlike ForResMod, so the first emission of
                // any kind ends the subscription.
                unsubscribe()
            }


        })
    }



}
