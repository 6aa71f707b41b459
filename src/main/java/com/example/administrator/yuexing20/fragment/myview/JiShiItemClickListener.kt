/*
 * Callback that receives the holder and position of a tapped JiShiJiFeiRLVAdapter row.
 */
package com.example.administrator.yuexing20.fragment.myview

interface JiShiItemClickListener {
fun onItemeClick(viewHolder:JiShiJiFeiRLVAdapter.ViewHodler,position:Int)
}
