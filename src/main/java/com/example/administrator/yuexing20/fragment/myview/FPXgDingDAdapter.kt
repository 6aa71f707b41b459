/*
 * Shows a list of MemberOrder records in a RecyclerView, one row per order with its modify date,
 * start address, end address and price. Callers hand in the list with setData and may register a
 * FankuiItemClickListener. On every bind the adapter reads the list by index, so the list and the
 * item count always come from the same object.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.MemberOrder

class FPXgDingDAdapter(private var context: Context?) : RecyclerView.Adapter<FPXgDingDAdapter.ViewHodler>() {

    private var mT: MutableList<MemberOrder> = mutableListOf()
    private var onItemeClick: FankuiItemClickListener? = null
    /**
     * Keeps the caller's list itself, not a copy, and does not refresh the view, so the caller has
     * to notify the adapter after setting new data.
     */
    fun setData(mT: MutableList<MemberOrder>) {
        this.mT = mT
    }

    fun setItemClickListenner(onItemeClick: FankuiItemClickListener) {
        this.onItemeClick = onItemeClick

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler = ViewHodler(LayoutInflater.from(context).inflate(R.layout.fpxg_ding_d2_adapter_item, parent, false))

    override fun getItemCount(): Int = mT.size
    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        holder.fpxq_ding_shijian_tv.text = mT[position].modifyDate
        holder.fpxq_ding_zhongdian_tv.text = mT[position].endAddress
        holder.fpxq_ding_qidian_tv.text = mT[position].startAddress
        // The price goes through a string template with the 元 suffix, so a favourablePrice of 12.5
        // is shown as 12.5元.
        holder.fpxq_ding_jine_tv.text = "${mT[position].favourablePrice}元"

    }


    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var fpxq_ding_shijian_tv = itemView.findViewById<TextView>(R.id.fpxq_ding_shijian_tv)
         var fpxq_ding_qidian_tv = itemView.findViewById<TextView>(R.id.fpxq_ding_qidian_tv)
        var fpxq_ding_zhongdian_tv = itemView.findViewById<TextView>(R.id.fpxq_ding_zhongdian_tv)
         var fpxq_ding_jine_tv = itemView.findViewById<TextView>(R.id.fpxq_ding_jine_tv)
    }
}
