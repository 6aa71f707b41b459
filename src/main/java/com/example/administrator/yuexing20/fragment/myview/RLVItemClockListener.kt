/*
 * Receives row clicks from PingjiaRlVAdapter: the clicked holder and its bound position.
 */
package com.example.administrator.yuexing20.fragment.myview

interface RLVItemClockListener {
    fun onItemeClick(viewHolder: PingjiaRlVAdapter.ViewHolder, position: Int)
}
