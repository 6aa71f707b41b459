/*
 * Wrapper carrying one value as msg. EventBusUtils posts its tagged payloads inside it.
 */
package com.example.administrator.yuexing20.utils.universalutils

class MessageEvent<T> (mesge: T){
    val msg: T? =mesge
}
