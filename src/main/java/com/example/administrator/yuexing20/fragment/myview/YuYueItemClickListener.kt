/*
 * Tap callback type used by YuYueJiFeiRLVAdapter rows.
 */
package com.example.administrator.yuexing20.fragment.myview

interface YuYueItemClickListener {
    fun onItemeClick(viewHolder:YuYueJiFeiRLVAdapter.ViewHodler,position:Int)
}
