/*
 * Plain data record holding an item's name, text weight, id and date strings.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

data class ItemSpecification(
        var createDate: String,
        var id: Int,
        var itemName: String,
        var modifyDate: String,
        var weight: String
)
