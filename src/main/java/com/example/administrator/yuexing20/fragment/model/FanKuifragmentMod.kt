/*
 * Sends four feedback requests through RetrofitUtils and passes each reply to the caller's
 * OnHttpCallBack through one shared subscribe helper. Three of the requests use findFeedEnt with
 * different paths; saveFeedbackIcon also hands over a list of files. A reply goes to onSuccessful
 * and an error's message to onFaild.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.FanKuifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindFeedEnts
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.httputils.RetrofitUtils
import org.json.JSONObject
import rx.Observable
import rx.Subscriber

/**
 * Feedback requests, shaped like CUTfragmentMod. All four replies are HttpInEnty<FindFeedEnts>;
 * an error goes to onFaild.
 */
class FanKuifragmentMod : FanKuifragmentCon.IModel {

    override fun findFeedbackList(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindFeedEnts>>) {
        subscribe(RetrofitUtils.findFeedEnt("/findFeedbackList", user), onHttpCallBack)
    }

    override fun saveFeedbackIcon(user: JSONObject, files: List<String>, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindFeedEnts>>) {
        // files is passed to RetrofitUtils unchanged, together with the JSON body.
        subscribe(RetrofitUtils.saveFeedbackIcon("/saveFeedbackIcon", user, files), onHttpCallBack)
    }

    override fun saveFeedback(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindFeedEnts>>) {
        subscribe(RetrofitUtils.findFeedEnt("/saveFeedback", user), onHttpCallBack)
    }

    override fun findFeedback(user: JSONObject, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindFeedEnts>>) {
        subscribe(RetrofitUtils.findFeedEnt("/findFeedback", user), onHttpCallBack)
    }

    /**
     * No scheduler is chosen here, so the callbacks run on whatever thread the observable emits
     * on. The subscriber unsubscribes after the first reply or error, so each request produces at
     * most one callback.
     */
    private fun subscribe(observable: Observable<HttpInEnty<FindFeedEnts>>, onHttpCallBack: OnHttpCallBack<HttpInEnty<FindFeedEnts>>) {
        observable.subscribe(object : Subscriber<HttpInEnty<FindFeedEnts>>() {
            override fun onError(e: Throwable?) {
                // The message passed on is null when e is null or carries no message.
                onHttpCallBack.onFaild(e?.message)
                unsubscribe()
            }

            override fun onNext(t: HttpInEnty<FindFeedEnts>) {
                onHttpCallBack.onSuccessful(t)
                unsubscribe()
            }

            // The reply has already been handled in onNext, so completion has nothing left to do.
            override fun onCompleted() {
            }
        })
    }
}
