/*
 * getData ignores user and starts a new thread. That thread builds the strings "0" to "7" (eight
 * items, since 0..7 is inclusive), waits 500 ms, then calls onSuccessful from that thread.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.contract.YaJinMingXifragmentCon
import org.json.JSONObject

class YaJinMingXifragmentMod : YaJinMingXifragmentCon.IModel {
    override fun getData(user: JSONObject, onHttpCallBack: OnHttpCallBack<List<String>>) {
        Thread(Runnable {
            val list = ArrayList<String>()
            (0..7).mapTo(list) { it.toString() }
            Thread.sleep(500)
            onHttpCallBack.onSuccessful(list)
        }).start()
    }


}
