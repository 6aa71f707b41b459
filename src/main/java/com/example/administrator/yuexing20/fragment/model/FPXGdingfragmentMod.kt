/*
 * Model behind FPXGdingfragmentCon that fetches the receipt order list by posting the given
 * JSONObject to "/findReceiptInfoOrderList". The first item reaches the caller's OnHttpCallBack if
 * it is non-null, and the subscription then ends either way.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.FPXGdingfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.findReceiptInfoOrderListEnt
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class FPXGdingfragmentMod : FPXGdingfragmentCon.IModel{
    override fun findReceiptInfoOrderList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<findReceiptInfoOrderListEnt>>) {


        RetrofitUtils.findReceiptInfoOrderListEnt("/findReceiptInfoOrderList",user)
                .subscribe(object :Subscriber<HttpInEnty<findReceiptInfoOrderListEnt>>(){
                    override fun onNext(t: HttpInEnty<findReceiptInfoOrderListEnt>?) {
                        if (t!=null){
                            onHttpCallBack.onSuccessful(t)
                        }
                        // Unsubscribing regardless of null means only one item is ever handled.
                        unsubscribe()
                    }

                    // Errors end the subscription silently, so the caller gets neither success nor
                    // failure.
                    override fun onError(e: Throwable?) {
                        unsubscribe()
                    }

                    override fun onCompleted() {

                    }


                })
    }
}
