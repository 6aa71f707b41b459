/*
 * Handles the password-login response: a response with code 200 is written to shared preferences
 * before the callback is told, any other code reaches the callback unstored, and non-null errors
 * are reported as text.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.activity.OnHttpCallBack
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import rx.Subscriber

class LogInSetSubscriber(private val onHttpCallBack: OnHttpCallBack<HttpInEnty<Data>>) : Subscriber<HttpInEnty<Data>>() {
    override fun onNext(t: HttpInEnty<Data>?) {
        if (t != null) {
            // Example: code 200 stores the data, then calls onSuccessful; code 401 skips the write
            // but still calls onSuccessful, so the caller must check code itself.
            if (t.code == 200) {
                //返回来的数据能用
                SharedPreferenceUtil.writeInfoSp(t)
            }
            onHttpCallBack.onSuccessful(t)
        }
    }

    override fun onError(e: Throwable?) {
        if (e != null) {
            // A null Throwable skips onFaild, so the caller then gets no reply.
            onHttpCallBack.onFaild(e.toString())
        }
        unsubscribe()
    }

    override fun onCompleted() {
    }
}
