/*
 * Wraps a nullable, mutable list of member orders, empty by default.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

data class ReceiptInfoOrderListEnt(
        var memberOrderList: MutableList<MemberOrderListEnt>? = arrayListOf()
)
