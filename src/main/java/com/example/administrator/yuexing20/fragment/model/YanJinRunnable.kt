/*
 * Blocks whichever thread runs it, so MyWalletfragmentMod starts it on its own Thread.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack

/**
 * 延迟后回调一个空列表
 */
class YanJinRunnable(private val onHttpCallBack: OnHttpCallBack<List<String>>) : Runnable {

    /**
     * An interrupted sleep throws out of run, so the callback is then skipped.
     */
    override fun run() {
        val list = ArrayList<String>()
        Thread.sleep(2000) //设置延迟结束
        onHttpCallBack.onSuccessful(list) //回调，将数据返回接口
    }
}
