/*
 * Reuses a single Toast so that a new message replaces the text on screen instead of queuing
 * another toast.
 */
package com.example.administrator.yuexing20.utils.uiutils

import android.content.Context
import android.widget.Toast

object ToastUtils {

    /**
     * Created with the context of the first call and kept afterwards; later context arguments are
     * ignored.
     */
    private var toast: Toast? = null


    /**
     * 简单的安全土丝
     * @param context 上下文
     * @param msg 内容
     * */

    fun showShortToast(context: Context, msg: String) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        } else {
            toast!!.setText(msg)
            toast!!.duration = Toast.LENGTH_SHORT
        }
        toast!!.show()
    }

    /**
     * Shares the same Toast as showShortToast, so this changes its duration until the next call
     * sets it again.
     */
    fun showLongToast(context: Context, msg: String) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_LONG)
        } else {
            toast!!.setText(msg)
            toast!!.duration = Toast.LENGTH_LONG
        }
        toast!!.show()
    }
}
