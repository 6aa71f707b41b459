/*
 * Shows a list of LeiXingEnt entries as one clickable text row each and reports taps through a
 * JiShiItemClickListener. The owner gives it the list with setData and registers the handler with
 * setjishiItemClick. For each row, onBindViewHolder builds a label from three fields of the entry,
 * stores the entry as the view's tag, and forwards taps with the holder and the bound position.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.utils.uiutils.LeiXingEnt
import com.example.administrator.yuexing20.utils.universalutils.Config

class JiShiJiFeiRLVAdapter(private var context: Context?) :
        RecyclerView.Adapter<JiShiJiFeiRLVAdapter.ViewHodler>() {
    private var onItemClickLisrner: JiShiItemClickListener? = null
    /**
     * Starts empty, so getItemCount returns 0 until setData is called.
     */
    private var mT: MutableList<LeiXingEnt> = ArrayList()
    fun setData(mT: MutableList<LeiXingEnt>) {
        // Keeps the caller's list itself rather than a copy, so later changes the caller makes to
        // it are what the adapter reads.
        this.mT = mT
    }

    fun setjishiItemClick(onItemClickLisrner: JiShiItemClickListener) {
        this.onItemClickLisrner = onItemClickLisrner
    }

    /* 加载view */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        // Passing parent with false applies the RecyclerView's layout params without attaching the
        // row, which the RecyclerView does itself.
        val view = LayoutInflater.from(context).inflate(R.layout.jishi_jiefei_item, parent, false)
        return ViewHodler(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        // The label is the transportWay lookup, then serviceName, a hyphen and the motorcycleType
        // lookup. Each of the three fields must be non-null or the !! throws.
        holder.jishi_jifei_item_tv.text =
                Config.leiXing(mT[position].transportWay!!).toString() +
                        mT[position].serviceName!! + "-" +
                        Config.leiXing(mT[position].motorcycleType!!)
        /*  设置标签  */
        holder.jishi_jifei_item_tv.tag = mT[position]
        /*  给控件设置监听  */
        holder.jishi_jifei_item_tv.setOnClickListener {
            // Clicks do nothing until a listener is set; position is the one captured when this row
            // was bound.
            if (onItemClickLisrner != null) {
                onItemClickLisrner?.onItemeClick(holder, position)
            }
        }
    }

    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var jishi_jifei_item_tv = itemView.findViewById<TextView>(R.id.jishi_jifei_item_tv)
    }
}
