/*
 * Callback that receives an FPXGfrgRLVAdapter holder and the position of the tapped row.
 */
package com.example.administrator.yuexing20.fragment.myview

interface FankuiItemClickListener {
    fun onItemeClick(viewHolder: FPXGfrgRLVAdapter.ViewHodler,position:Int)
}
