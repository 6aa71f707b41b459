/*
 * Wraps three server calls: a service type list, an around search and a version check. Each posts
 * a JSONObject through a RetrofitUtils helper and subscribes with an anonymous Subscriber. They
 * differ on failure: findServiceTypeList sends an error's text to onFaild, while findAroundSearch
 * and getVersions notify the callback of nothing on error. Only findAroundSearch unsubscribes
 * after a response.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.MainCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.FindAroundSearchEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindListEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Subscriber

class MainMod : MainCon.IModel {
    /**
     *  findServiceTypeList 服务类型列表
     * */
    override fun findServiceTypeList(user: org.json.JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<List<FindListEnt>>>) {
        // The subscriber is typed for a list of FindListEnt. A null response is ignored, and the
        // subscription stays open until the stream completes or errors.
        RetrofitUtils.findServiceTypeList("/findServiceTypeList", user)
                .subscribe(object : Subscriber<HttpInEnty<List<FindListEnt>>>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        // The error's toString text is sent rather than the throwable, and a null
                        // error skips the callback.
                        e?.let { onHttpCallBack.onFaild(e.toString()) }
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<List<FindListEnt>>?) {
                        //当t提交成功
                        t?.let {
                                                    onHttpCallBack.onSuccessful(t)

                        }
                    }
                })
    }

    /**
     * findAroundSearch 搜索
     * */
    override fun findAroundSearch(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindAroundSearchEnt>>) {
        RetrofitUtils.findAroundSearch("/findAroundSearch", user)
                .subscribe(object : Subscriber<HttpInEnty<FindAroundSearchEnt>>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        // On error the subscription is ended without calling onHttpCallBack.
                        unsubscribe()
                    }

                    override fun onNext(t: HttpInEnty<FindAroundSearchEnt>) {
                        onHttpCallBack.onSuccessful(t)
                        // Unsubscribing after the first search result ends the request, so the
                        // callback fires at most once.
                        unsubscribe()
                    }
                })
    }

    /**
     * getVersions 版本更新
     * */
    override fun getVersions(user: org.json.JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) {
        // Reuses the generic retrofitUtils helper, so the version data arrives as
        // HttpInEnty<Data>.
        RetrofitUtils.retrofitUtils("/getVersions", user).subscribe(object : Subscriber<HttpInEnty<Data>>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable?) {

            }

            override fun onNext(t: HttpInEnty<Data>?) {
                // A null response throws NullPointerException before the callback, so onSuccessful
                // only ever receives a non-null value.
                t ?: throw NullPointerException()
                onHttpCallBack.onSuccessful(t)
            }
        })
    }


}
