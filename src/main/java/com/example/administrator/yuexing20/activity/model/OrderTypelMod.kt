/*
 * Produces a fixed list on a new background thread. getData builds three "000" strings, waits two
 * seconds and then calls onSuccessful.
 */
package com.example.administrator.yuexing20.activity.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.activity.contract.OrderTypeInCon

class OrderTypelMod:OrderTypeInCon.IModel {
    override fun getData(user: String, onHttpCallBack: OnHttpCallBack<List<String>>) {
        Thread(Runnable {
            var list = mutableListOf<String>()
            list.add("000")
            list.add("000")
            list.add("000")
            Thread.sleep(2000)
            // This call runs on the worker thread, not the caller's thread, so a receiver that
            // touches views must switch threads itself.
            onHttpCallBack.onSuccessful(list)
        }).start()
    }
}
