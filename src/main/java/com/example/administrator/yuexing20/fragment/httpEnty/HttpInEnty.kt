/*
 * Wraps a generic data payload with a code, message and token; the defaults describe a failed
 * request.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

class HttpInEnty<T> {
    var data: T?=null
    var code = -1
    var msg = "请求异常"
    var token=""
}
