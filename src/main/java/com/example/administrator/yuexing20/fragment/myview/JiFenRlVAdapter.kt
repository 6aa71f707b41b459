/*
 * Shows points records as rows of points value, date and description text. The data is supplied
 * through setData, and the adapter has no click handling.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.Data

class JiFenRlVAdapter(private var context: Context?) : RecyclerView.Adapter<JiFenRlVAdapter.ViewHodler>() {
    private var mT: MutableList<Data> = mutableListOf()

    fun setData(mT: MutableList<Data>) {
        this.mT = mT
    }

    /**
     * Inflation uses parent.context, so the context passed to the constructor is not needed here
     * and may be null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = JiFenRlVAdapter.ViewHodler(LayoutInflater.from(parent.context).inflate(R.layout.jifen_adapter_item,parent,false))

    override fun getItemCount(): Int  = mT.size


    override fun onBindViewHolder(holder: JiFenRlVAdapter.ViewHodler, position: Int) {
        // The Data fields are assigned to the text views directly, so each row shows the values
        // exactly as the record holds them.
        holder.jifen_f_tv.text = mT[position].integral
        holder.jifen_shijian_tv.text = mT[position].modifyDate
        holder.jifen_xianshi_ada_tv.text=mT[position].accountfor
    }

    class ViewHodler(itemView: View):RecyclerView.ViewHolder(itemView){

        var jifen_f_tv = itemView.findViewById<TextView>(R.id.jifen_f_tv)
        var jifen_shijian_tv = itemView.findViewById<TextView>(R.id.jifen_shijian_tv)
        var jifen_xianshi_ada_tv = itemView.findViewById<TextView>(R.id.jifen_xianshi_ada_tv)


    }
}
