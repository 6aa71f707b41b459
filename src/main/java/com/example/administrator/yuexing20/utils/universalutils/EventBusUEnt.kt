/*
 * Tagged event payload: a string tag, an int code defaulting to -1, and the data.
 */
package com.example.administrator.yuexing20.utils.universalutils

class EventBusUEnt<T> {
    var what: String? = null
    var what1: Int?=-1

    var data: T? = null
}
