/*
 * Callback for a tap on an image cell of FankuiTuRLVAdapter, giving its holder and position.
 */
package com.example.administrator.yuexing20.fragment.myview

interface FanKuitemListener {
    fun onItemeClick(viewHolder: FankuiTuRLVAdapter.ViewHodler, position: Int)


}
