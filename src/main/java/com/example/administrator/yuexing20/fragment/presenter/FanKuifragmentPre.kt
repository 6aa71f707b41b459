/*
 * Sends and loads feedback for the FanKuifragmentCon view through FanKuifragmentMod. Each of the
 * four calls reads its request argument from the view and passes it to the model with a callback.
 * The reply, always wrapped as HttpInEnty of FindFeedEnts, returns through the view's overload of
 * the same name. saveFeedbackIcon is the only call that takes a second view value.
 */
package com.example.administrator.yuexing20.fragment.presenter

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.base.BasePresenter
import com.example.administrator.yuexing20.fragment.contract.FanKuifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindFeedEnts
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.model.FanKuifragmentMod
import org.json.JSONException

class FanKuifragmentPre : BasePresenter<FanKuifragmentCon.IView>(), FanKuifragmentCon.IPre {

    private var iModel: FanKuifragmentCon.IModel = FanKuifragmentMod()

    override fun saveFeedbackIcon(iView: FanKuifragmentCon.IView) {
        // The first argument comes from saveFeedbackIcon() and the second from getsaveFeedIcons(),
        // and the model receives them in that order.
        iModel.saveFeedbackIcon(iView.saveFeedbackIcon(), iView.getsaveFeedIcons(), object : OnHttpCallBack<HttpInEnty<FindFeedEnts>> {
            override fun onSuccessful(t: HttpInEnty<FindFeedEnts>) {
                iView.saveFeedbackIcon(t)
            }

            override fun onFaild(errorMsg: String?) {
            }
        })
    }

    override fun findFeedback(iView: FanKuifragmentCon.IView) {
        iModel.findFeedback(iView.findFeedback(), object : OnHttpCallBack<HttpInEnty<FindFeedEnts>> {
            override fun onSuccessful(t: HttpInEnty<FindFeedEnts>) {
                iView.findFeedback(t)
            }

            override fun onFaild(errorMsg: String?) {

            }
        })
    }

    override fun findFeedbackList(iView: FanKuifragmentCon.IView) {
        iModel.findFeedbackList(iView.findFeedbackList(), object : OnHttpCallBack<HttpInEnty<FindFeedEnts>> {
            override fun onSuccessful(t: HttpInEnty<FindFeedEnts>) {
                iView.findFeedbackList(t)
            }

            override fun onFaild(errorMsg: String?) {
            }
        })
    }

    /**
     * Kotlin has no checked exceptions, so this annotation only makes Java callers catch or
     * declare JSONException.
     */
    @Throws(JSONException::class)
    override fun saveFeedback(iView: FanKuifragmentCon.IView) {
        // saveFeedback and saveFeedbackIcon share the FindFeedEnts reply type, so the view tells
        // them apart only by which overload is called.
        iModel.saveFeedback(iView.saveFeedback(), object : OnHttpCallBack<HttpInEnty<FindFeedEnts>> {
            override fun onSuccessful(t: HttpInEnty<FindFeedEnts>) {
                iView.saveFeedback(t)
            }

            override fun onFaild(errorMsg: String?) {

            }
        })
    }
}
