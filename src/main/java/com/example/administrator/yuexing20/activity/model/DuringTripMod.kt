/*
 * Reports success with the value 0 about 2.5 seconds after getData is called, without sending any
 * request.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.DuringTripInCon
import org.json.JSONObject

class DuringTripMod : DuringTripInCon.IModel {
    override fun getData(data: JSONObject, onHttpCallBack: OnHttpCallBack<Int>) {
        val thread = Thread(Runnable {
            Thread.sleep(2500)
            // onSuccessful runs on the new worker thread, not the caller's, so a callback that
            // touches views has to switch threads itself.
            onHttpCallBack.onSuccessful(0)
        })
        thread.start()
    }
}
