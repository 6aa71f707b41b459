/*
 * Callback that TouSuAdapter calls with a tapped image row's holder and position.
 */
package com.example.administrator.yuexing20.fragment.myview

interface TouSuItemListener {
    fun onItemeClick(viewHolder: TouSuAdapter.ViewHodelr,position:Int)
}
