/*
 * Keeps one shared Timer and TimerTask pair in object state, so timerCancel stops whatever the
 * latest timerStart registered; it also offers reusable date format patterns.
 */
package com.example.administrator.yuexing20.utils.universalutils

import java.text.SimpleDateFormat
import java.util.Timer
import java.util.TimerTask

object TimerUtils {
    private var mTimerTask: TimerTask? = null
    private var mTimer: Timer? = null

    val DEFAULT_DATE_FORMAT = SimpleDateFormat("HH:mm:ss")            //获取现在的时间（时：分：秒）
    val DEFAULT_MIN_FORMAT = SimpleDateFormat("mm:ss")               //获取现在的时间（分：秒）
    val DATE_FORMAT_DATE = SimpleDateFormat("yyyy/MM/dd")            //获取需要的时间（年：月：日）
    val DEL_FORMAT_DATE = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")    //获取现在的时间（年-月-日 时：分：秒）
    val INT_HOUR_FORMAT = SimpleDateFormat("HH")                     //获取现在小时数（时）

    fun timerStart(timer: Timer, timerTask: TimerTask) {
        mTimerTask = timerTask
        mTimer = timer
        // Runs the task immediately and then every 1000 ms on the timer's thread.
        mTimer!!.schedule(timerTask, 0, 1000)
    }
    /**
     * A cancelled Timer or TimerTask cannot be scheduled again, so timerStart needs fresh
     * instances after this call.
     */
    fun timerCancel() {
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer!!.purge()
        }
        if (mTimerTask != null) {
            mTimerTask!!.cancel()
        }
    }
}
