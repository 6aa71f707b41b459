/*
 * Contract for packagingData: the model takes a JSONObject and reports a User through
 * OnHttpCallBack. The view, however, hands over a Bundle through getPackagingData and receives an
 * Int through data.
 */
package com.example.administrator.yuexing20.fragment.contract

import android.os.Bundle
import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.User
import org.json.JSONObject

class TailoredfragmentCon {
    interface IModel {
        fun packagingData(
            user: JSONObject,
            onHttpCallBack: OnHttpCallBack<User>
        )
    }

    interface IPre {
        fun packagingData(iView: IView)
    }

    interface IView {
        fun data(t: Int)
    fun getPackagingData():Bundle
    }
}
