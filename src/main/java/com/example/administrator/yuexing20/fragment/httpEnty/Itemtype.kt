/*
 * Data record with id, item name and creation and modification date strings.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

data class Itemtype(
        var createDate: String,
        var id: Int,
        var itemName: String,
        var modifyDate: String
)
