/*
 * One-method callback taking a holder of type T and its position.
 */
package com.example.administrator.yuexing20.fragment.myview.adapter_listener

interface RlvItemClickListener<T> {
    fun onItemeClick(viewHolder: T, position: Int)
}
