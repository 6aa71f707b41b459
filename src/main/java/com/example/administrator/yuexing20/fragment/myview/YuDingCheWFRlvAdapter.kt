/*
 * Draws exactly eight selectable slots in a RecyclerView, whatever list setData receives, and
 * highlights the one whose index was set through setPosstion. Each slot's text view gets the
 * but_bak_4c background when chosen and but_bak_6f otherwise, and a tap passes the holder and slot
 * index to the listener. The caller sets the chosen index and then refreshes the adapter, so that
 * every slot is rebound with the matching background.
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

class YuDingCheWFRlvAdapter(context: Context?) : RecyclerView.Adapter<YuDingCheWFRlvAdapter.ViewHoder>() {
    private var itemClickListener:RlvItemClickListener<ViewHoder>? = null
    private var mT:List<FindMemberOrderListEnt> = ArrayList()
    /**
     * -1 matches no slot, so nothing is highlighted until setPosstion receives an index from 0 to
     * 7.
     */
    private var position:Int = -1 // 位置
    private var isShowCheked:Boolean = false
    private var mContext:Context? = null
    init {
       mContext = context
    }

    public fun setData(t:List<FindMemberOrderListEnt>){
        this.mT = t
    }

    /**
     * Only stores the index, and the highlight moves when the adapter next rebinds its rows.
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
        var view = LayoutInflater.from(parent.context).inflate(R.layout.yuding_chewei_item_layout,parent,false)
        return ViewHoder(view)
    }

    /**
     * Both branches set a background because a recycled holder may still show the highlight from
     * its last slot. Example: after setPosstion(3), slot 3 gets but_bak_4c and slots 0–2 and 4–7
     * get but_bak_6f.
     */
    override fun onBindViewHolder(viewHoder: ViewHoder, itemPosition: Int) {
        if (position == itemPosition){
            viewHoder.yuding_chewei_tv.setBackgroundResource(R.drawable.but_bak_4c)
        }else{
            viewHoder.yuding_chewei_tv.setBackgroundResource(R.drawable.but_bak_6f)
        }
        // A new listener is attached on each bind, so the index it reports is the one this holder
        // was last bound to.
        viewHoder.yuding_chewei_tv.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                if(itemClickListener!= null){
                    itemClickListener?.onItemeClick(viewHoder,itemPosition)
                }
            }
        })
    }

    /**
     * Fixed at eight slots, independent of the size of mT.
     */
    override fun getItemCount(): Int {
        return 8
    }
    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) //布局
    {
        var yuding_chewei_tv = itemView.findViewById<TextView>(R.id.yuding_chewei_tv)
    }
}
