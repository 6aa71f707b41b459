/*
 * RecyclerView adapter that always shows exactly one row inflated from ke_fu_item. It passes taps
 * on that row's kefu_lianxi_tv text to whatever KeFuOnItemClickListner was last given to
 * setOnItmeClickListener.
 */
package com.example.administrator.yuexing20.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R

class KeFuAdapter : RecyclerView.Adapter<KeFuAdapter.ViewHodler>() {

    /**
     * Null until setOnItmeClickListener is called; taps before then are ignored.
     */
    private var onItemClickListner: KeFuOnItemClickListner? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.ke_fu_item, parent, false)
        return ViewHodler(inflate)
    }


    fun setOnItmeClickListener(onItemClickListner: KeFuOnItemClickListner) {

        this.onItemClickListner = onItemClickListner

    }

    /**
     * The click handler reads the listener field at tap time, so a listener set after binding is
     * still used.
     */
    override fun onBindViewHolder(viewHolder: ViewHodler, position: Int) {

        viewHolder.kefu_lianxi_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                if (onItemClickListner != null) {
                    onItemClickListner?.onItemClick(viewHolder, position)
                }

            }
        })

    }

    override fun getItemCount(): Int {
        // Fixed at one row; the adapter holds no data list.
        return 1
    }


    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var kefu_lianxi_tv = itemView.findViewById<TextView>(R.id.kefu_lianxi_tv)
        var kefu_dianhua_tv = itemView.findViewById<TextView>(R.id.kefu_dianhua_tv)
    }


}
