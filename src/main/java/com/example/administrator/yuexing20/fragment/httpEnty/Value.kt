/*
 * Holds a maximum and a minimum value, both kept as strings.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

data class Value(
    var maxValue:String,
    var minValue:String
) {
}
