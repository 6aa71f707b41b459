/*
 * Callback receiving a tapped TouSuWcRlvAdapter row holder and its position.
 */
package com.example.administrator.yuexing20.fragment.myview

interface TouSuItemClickListener{
    fun onItemeClick(viewHolder: TouSuWcRlvAdapter.ViewHoder,position:Int)
}
