/*
 * Groups one value with its goods values, specifications and item types, and all four are
 * required.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

data class FindItemInForMationEnt(
    var value: Value,
    var goodsValueList: List<GoodsValue>,
    var itemSpecificationList: List<ItemSpecification>,
    var itemtypeList: List<Itemtype>
)
