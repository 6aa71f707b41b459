package com.example.administrator.yuexing20.utils.httputils

import android.content.Context
import android.net.ConnectivityManager

/**
 * Network check used before each request: true when the active network is connected, false when
 * there is none or the context is null.
 */
object isNetConnectUtil {

    fun getConnectedType(context: Context?): Boolean {
        // A null context, a missing service or no active network all end as false.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
