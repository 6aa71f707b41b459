/*
 * Supplies rows built from R.layout.jiaoyi_item to a RecyclerView. It reports a fixed count and
 * binds nothing, so each row shows only the layout's own content.
 */
package com.example.administrator.yuexing20.fragment.fragment_adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.administrator.yuexing20.R

class JiaoYiAdapter : RecyclerView.Adapter<JiaoYiAdapter.ViewHodler>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params
        // and leaves attaching to the list.
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.jiaoyi_item, parent, false)
        return ViewHodler(inflate)
    }

    override fun getItemCount(): Int {

        // Fixed at four whatever the data, so the list always shows four rows.
        return 4
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {


    }



    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView)

}
