/*
 * Binds deposit detail rows in a RecyclerView from a list of YaJinItemDataEnt, choosing the status
 * text, its colour and the button label by each item's type. The button view also carries the type
 * as its tag.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.fragment.data_model.YaJinItemDataEnt
import com.example.administrator.yuexing20.utils.uiutils.UiUtils

class YAjinMXFrRlVAdapter(private var mT: List<YaJinItemDataEnt>, private var context: Context?) : RecyclerView.Adapter<YAjinMXFrRlVAdapter.ViewHodler>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        val view = LayoutInflater.from(context).inflate(R.layout.yajin_mx_rlv_item, parent, false)
        return ViewHodler(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        // Type 0 shows a paid status with a refund-deposit button; type 1 shows a refund in
        // progress with a view-progress button. Any other type sets nothing, so a recycled row
        // keeps whatever its last bind wrote.
        if (mT[position].type == 0) {
            holder.yanjin_mi_type_tv.text = "已支付"
            holder.yanjin_mx_tuiyanjin_tv.tag = 0
            holder.yanjin_mi_type_tv.setTextColor(UiUtils.getColor(R.color.F75))
            // findViewById on a view whose own id matches returns that view, so this sets the text
            // of yanjin_mx_tuiyanjin_tv itself.
            holder.yanjin_mx_tuiyanjin_tv.findViewById<TextView>(R.id.yanjin_mx_tuiyanjin_tv).text = "退押金"
        }
        if (mT[position].type == 1) {
            holder.yanjin_mx_tuiyanjin_tv.tag = 1
            holder.yanjin_mi_type_tv.text = "退款中"
            holder.yanjin_mi_type_tv.setTextColor(UiUtils.getColor(R.color.e01b))
            holder.yanjin_mx_tuiyanjin_tv.findViewById<TextView>(R.id.yanjin_mx_tuiyanjin_tv).text = "查看进度"
        }
    }

    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var yanjin_mi_type_tv = itemView.findViewById<TextView>(R.id.yanjin_mi_type_tv)
        var yanjin_mx_tuiyanjin_tv = itemView.findViewById<TextView>(R.id.yanjin_mx_tuiyanjin_tv)
    }

}
