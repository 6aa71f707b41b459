/*
 * Wraps one nullable MemberReceipt, which defaults to a fresh instance rather than null.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

data class memberReceiptEnt(var memberReceipt: MemberReceipt? = MemberReceipt())
