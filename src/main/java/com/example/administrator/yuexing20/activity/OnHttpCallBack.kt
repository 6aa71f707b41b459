package com.example.administrator.yuexing20.activity

/**
 * Callback for a request: onSuccessful receives the parsed result, and onFaild receives a message
 * that may be null.
 */
interface OnHttpCallBack<T> {
    fun onSuccessful(t: T)
    fun onFaild(errorMsg:String?)
}
