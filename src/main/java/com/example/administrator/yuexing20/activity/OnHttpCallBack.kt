package com.example.administrator.yuexing20.activity

import com.google.gson.JsonParseException
import retrofit2.HttpException
import java.io.IOException

/**
 * Callback for a request: onSuccessful receives the parsed result, and onFaild receives a message
 * that may be null.
 */
interface OnHttpCallBack<T> {
    fun onSuccessful(t: T)
    fun onFaild(errorMsg:String?)

    /**
     * A request that failed on its way (network, HTTP status, unreadable reply) reaches onFaild with
     * the throwable's text. An exception thrown by the reply's own handler, as on a screen already
     * left, is not a failed request: passing it on would run that screen's handler again.
     */
    fun onRequestFailed(e: Throwable?) {
        if (e is IOException || e is HttpException || e is JsonParseException) onFaild(e.toString())
    }
}
