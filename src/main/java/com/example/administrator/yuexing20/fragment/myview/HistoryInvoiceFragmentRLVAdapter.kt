/*
 * Lists invoice history records, showing the amount, date, service name and a bill-status label on
 * each row. The status label carries the record id as its tag and is the only view wired to the
 * RlvItemClickListener. A handler therefore gets the holder and the position and can read the id
 * back from the tag. A selected position and a show-checked flag are set from outside and kept
 * alongside the data.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.FindReceiptInfoListEnt
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.yuexing20.utils.universalutils.Config

class HistoryInvoiceFragmentRLVAdapter(private var mContext: Context?) : RecyclerView.Adapter<HistoryInvoiceFragmentRLVAdapter.ViewHodler>() {
    private var mT: MutableList<FindReceiptInfoListEnt> = mutableListOf()
    private var itemClickListener: RlvItemClickListener<ViewHodler>? = null
    private var position = -1
    private var isShowCheked: Boolean = false
    fun setData(t: MutableList<FindReceiptInfoListEnt>) {
        this.mT = t
    }

    fun setPosstion(position: Int) {
        this.position = position
    }

    fun isShowCheked(isShowCheked: Boolean) {
        this.isShowCheked = isShowCheked
    }


    fun setOnItemClickListener(itemClickListener: RlvItemClickListener<ViewHodler>) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHodler(LayoutInflater.from(mContext).inflate(R.layout.history_invoice_rlv_itme, parent, false))


    override fun getItemCount() = mT.size

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        holder.kaipiao_list_jine_tv.text = mT[position].amountMoney.toString()
        holder.kaipiao_list_shijian_tv.text = mT[position].modifyDate.toString()
        // When serviceType is null, the safe call yields null and toString() on it puts the text
        // null in the cell.
        holder.kaipiao_list_leixing_tv.text = mT[position].serviceType?.serviceName.toString()
        holder.his_invoice_yikaipiao_tv.tag = mT[position].id
        val billStatus = mT[position].billStatus
        // billStatus!! throws if a record has no status. Config.getBillStatus turns the status
        // into the label text.
        holder.his_invoice_yikaipiao_tv.text = Config.getBillStatus(billStatus!!)
        holder.his_invoice_yikaipiao_tv.setOnClickListener {

            if (itemClickListener != null) {
                // This position is the bind parameter, which shadows the adapter's own position
                // field set by setPosstion.
                itemClickListener!!.onItemeClick(holder, position)
            }
        }

    }

    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var his_invoice_yikaipiao_tv = itemView.findViewById<TextView>(R.id.his_invoice_yikaipiao_tv)
        var kaipiao_list_jine_tv = itemView.findViewById<TextView>(R.id.kaipiao_list_jine_tv)
        var kaipiao_list_shijian_tv = itemView.findViewById<TextView>(R.id.kaipiao_list_shijian_tv)
        var kaipiao_list_leixing_tv = itemView.findViewById<TextView>(R.id.kaipiao_list_leixing_tv)

    }
}
