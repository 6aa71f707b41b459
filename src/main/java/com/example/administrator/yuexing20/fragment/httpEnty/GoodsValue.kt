/*
 * Holds one named item with its id and its creation and modification dates.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

data class GoodsValue(var createDate: String, var id: Int, var modifyDate: String, var itemName: String
)
