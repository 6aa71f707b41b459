/*
 * Holds an item's integer type and an optional nested Data with two nullable strings.
 */
package com.example.administrator.yuexing20.fragment.fragment.data_model

class YaJinItemDataEnt
{

    internal var type: Int = 0
    internal var data: Data? = null

    class Data
    {
        internal var yajin: String? = null
        internal var mingxi: String? = null
    }
}
