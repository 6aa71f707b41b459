/*
 * Drives a RecyclerView of rows inflated from tingche_pop_item, each exposing one text view whose
 * taps go to an optional RlvItemClickListener together with the holder and row position.
 * getItemCount always reports two rows, and binding only wires the tap handler without filling in
 * per-row data.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener

class TingCheFRlvAdapter(context: Context?):RecyclerView.Adapter<TingCheFRlvAdapter.ViewHoder>(){
    private var mT = mutableListOf<FindMemberOrderListEnt>()
    private var itemClickListener:RlvItemClickListener<TingCheFRlvAdapter.ViewHoder>?=null
    private var mContext:Context?=null
    init {
        this.mContext=context
    }
    fun setData(t:MutableList<FindMemberOrderListEnt>){
        this.mT=t
    }
    fun setOnItemClickListener(itemClickListener: RlvItemClickListener<TingCheFRlvAdapter.ViewHoder>){
        this.itemClickListener=itemClickListener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TingCheFRlvAdapter.ViewHoder {
        // Inflated against the parent so the item's layout params resolve, but not attached, since
        // RecyclerView adds the view itself.
        var view = LayoutInflater.from(parent.context).inflate(R.layout.tingche_pop_item,parent,false)
        return TingCheFRlvAdapter.ViewHoder(view)
    }
    override fun onBindViewHolder(viewHoder: ViewHoder,position: Int) {
         // The listener is checked at click time, so one set after binding still receives taps.
         viewHoder.tingche_pop_yuding_tv.setOnClickListener(object :View.OnClickListener{
             override fun onClick(view: View?) {
                 if (itemClickListener!=null){
                     // position is the value captured when the row was bound, so it can be stale
                     // if rows move without a rebind.
                     itemClickListener?.onItemeClick(viewHoder,position)
                 }
             }
         })
    }

    override fun getItemCount(): Int {
        return 2
    }
    class ViewHoder(itemView: View) :RecyclerView.ViewHolder(itemView){
        lateinit var tingche_pop_yuding_tv:TextView
        init {
            tingche_pop_yuding_tv = itemView.findViewById(R.id.tingche_pop_yuding_tv)

        }

    }

}
