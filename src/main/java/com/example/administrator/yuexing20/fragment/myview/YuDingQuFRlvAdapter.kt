/*
 * Shows eight fixed slots in a RecyclerView and marks the one whose index matches the value given
 * to setPosstion. Binding picks but_bak_4c for the marked slot and but_bak_6f for the rest, and
 * each slot's text view forwards taps, with the holder and index, to the listener. A caller reacts
 * to a tap by storing the new index and refreshing the adapter, after which the mark moves to the
 * tapped slot.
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

class YuDingQuFRlvAdapter(context: Context?) : RecyclerView.Adapter<YuDingQuFRlvAdapter.ViewHoder>() {
    private var itemClickListener:RlvItemClickListener<ViewHoder>? = null
    private var mT:List<FindMemberOrderListEnt> = ArrayList()
    /**
     * Starts at -1, which no slot index equals, so every slot first shows but_bak_6f.
     */
    private var position:Int = -1 //点击的位置
    private var isShowCheked:Boolean = false
    private var mContext:Context? = null
    init {
       mContext = context
    }

    public fun setData(t:List<FindMemberOrderListEnt>){
        this.mT = t
    }

    /**
     * Does not redraw anything itself, so a refresh of the adapter must follow for the change to
     * show.
     */
    public fun setPosstion(position:Int){
        this.position =position
    }
    public fun isShowCheked(isShowCheked:Boolean){
        this.isShowCheked = isShowCheked
    }
    public fun setOnItemClickListener(itemClickListener:RlvItemClickListener<ViewHoder>){
        this.itemClickListener = itemClickListener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoder {
        var view =LayoutInflater.from(parent.context).inflate(R.layout.yuding_quyu_item_layout,parent,false)
        return ViewHoder(view)
    }

    /**
     * Setting the background in both branches clears a mark left on a recycled holder. Example:
     * with position 0, slot 0 is drawn with but_bak_4c and slots 1–7 with but_bak_6f.
     */
    override fun onBindViewHolder(viewHoder: ViewHoder, itemPosition: Int) {
        if (position == itemPosition){
            viewHoder.yuding_quyu_tv.setBackgroundResource(R.drawable.but_bak_4c)
        }else{
            viewHoder.yuding_quyu_tv.setBackgroundResource(R.drawable.but_bak_6f)
        }
        // Rebound on every bind, so the listener always receives the index this holder currently
        // shows.
        viewHoder.yuding_quyu_tv.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                if(itemClickListener!= null){
                    itemClickListener?.onItemeClick(viewHoder,itemPosition)
                }
            }
        })
    }

    /**
     * Row count stays eight regardless of setData.
     */
    override fun getItemCount(): Int {
        return 8
    }
    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) //布局
    {
        var yuding_quyu_tv = itemView.findViewById<TextView>(R.id.yuding_quyu_tv)
    }
}
