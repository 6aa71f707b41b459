/*
 * Callback that receives the clicked row's view rather than a position.
 */
package com.example.administrator.yuexing20.adapter

import android.view.View

interface OnRecycleritmeClickListener {

    fun onItemClickListener(view: View)

}
