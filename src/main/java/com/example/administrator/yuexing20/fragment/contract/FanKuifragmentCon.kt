/*
 * Declares the feedback screen's contract for four requests: listing feedback, uploading feedback
 * images, saving feedback and fetching one feedback entry. Each request appears three times.
 * IModel takes a JSONObject plus an OnHttpCallBack. IPre takes only the IView. IView pairs a
 * no-argument form that returns a JSONObject with an overload that accepts the
 * HttpInEnty<FindFeedEnts> result.
 */
package com.example.administrator.yuexing20.fragment.contract

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.FindFeedEnts
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import org.json.JSONException
import org.json.JSONObject

class FanKuifragmentCon {
    interface IModel {
        fun findFeedbackList(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<FindFeedEnts>>
        )

        /**
         * Only this request also takes a list of strings, the same type that
         * IView.getsaveFeedIcons returns.
         */
        fun saveFeedbackIcon(
            user: JSONObject,
            files: List<String>,
            onHttpCallBack: OnHttpCallBack<HttpInEnty<FindFeedEnts>>
        )

        fun saveFeedback(
            user: JSONObject,

            onHttpCallBack: OnHttpCallBack<HttpInEnty<FindFeedEnts>>
        )

        fun findFeedback(
            user: JSONObject,

            onHttpCallBack: OnHttpCallBack<HttpInEnty<FindFeedEnts>>
        )
    }

    interface IPre {
        fun findFeedbackList(iView: IView)
        fun saveFeedbackIcon(iView: IView)
        /**
         * The declared JSONException lets Java callers see that saving may throw, matching
         * IView.saveFeedback() below.
         */
        @Throws(JSONException::class)
        fun saveFeedback(iView: IView)
        fun findFeedback(iView: IView)
    }

    interface IView {
        fun findFeedbackList(): JSONObject
        fun findFeedbackList(t: HttpInEnty<FindFeedEnts>)
        fun getsaveFeedIcons(): List<String>
        fun saveFeedbackIcon(): JSONObject
        fun saveFeedbackIcon(t: HttpInEnty<FindFeedEnts>)
        @Throws(JSONException::class)
        fun saveFeedback(): JSONObject
        fun saveFeedback(t: HttpInEnty<FindFeedEnts>)
        fun findFeedback(): JSONObject
        fun findFeedback(t: HttpInEnty<FindFeedEnts>)
    }
}
