/*
 * Binds a list of MemberOrderListEnt records to rows showing creation date, start and end address
 * and price, plus a check box whose state comes from a parallel Boolean array. Callers supply the
 * records with setData and the flags with setPosstion, then refresh the RecyclerView themselves.
 * An optional RlvItemClickListener receives the holder and row index when a row's layout is
 * tapped.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.MemberOrderListEnt
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener

class StrokeOrderRlAdapter(context: Context?) :RecyclerView.Adapter<StrokeOrderRlAdapter.ViewHoder>(){
    private var mContext: Context? = null
    private var mT =  mutableListOf<MemberOrderListEnt>()
    private var isShowCheked:Boolean = false
    private var itemClickListener: RlvItemClickListener<ViewHoder>?=null
    /**
     * One checked flag per row, indexed like mT, so it must hold at least mT.size entries or
     * binding throws ArrayIndexOutOfBoundsException.
     */
    private var position:Array<Boolean> = arrayOf()
    init {
        this.mContext = context
    }
    /**
     * Only swaps the list reference; the caller must call a notify method such as
     * notifyDataSetChanged for rows to redraw.
     */
    fun setData(t:MutableList<MemberOrderListEnt>){
        this.mT=t
    }
    /**
     * Replaces the flag array wholesale; keep it the same length as the list passed to setData.
     */
    fun setPosstion(positions:Array<Boolean>){
         this.position = positions
    }
    fun isShowCheked(isShowCheked:Boolean){
        this.isShowCheked=isShowCheked
    }
    fun setOnItemClickListener(itemClickListener: RlvItemClickListener<ViewHoder>){
        this.itemClickListener=itemClickListener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoder {
        var view =View.inflate(mContext,R.layout.stroke_order_item_adapter_view,null)
        return ViewHoder(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    /**
     * Every field is written on each bind, so a recycled holder never keeps the previous row's
     * text or check state.
     */
    override fun onBindViewHolder(holder: ViewHoder, index: Int) {
        holder.stroke_order_item_shijian.text=mT[index].createDate
        holder.stroke_order_item_qidian.text=mT[index].startAddress
        holder.stroke_order_item_zhongdian.text=mT[index].endAddress
        holder.stroke_order_item_jine.text=mT[index].favourablePrice.toString()
        holder.stroke_order_item_rb.isChecked=position[index]
        // The handler is attached only if a listener was set before this bind; rows bound earlier
        // stay without one until they are rebound.
        if (itemClickListener!=null){
            holder.stroke_order_item_rl.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    // The index is the one captured at bind time and is not re-read from the
                    // holder when the tap happens.
                    itemClickListener!!.onItemeClick(holder,index)
                }
            })
        }
    }
     /**
      * Looks up the six row views once when the holder is created, so binding only assigns values.
      */
     class ViewHoder(itemView: View) :RecyclerView.ViewHolder(itemView){
        lateinit var stroke_order_item_rb:CheckBox
        lateinit var stroke_order_item_rl:RelativeLayout
        lateinit var stroke_order_item_shijian:TextView
        lateinit var stroke_order_item_qidian:TextView
         lateinit var stroke_order_item_zhongdian:TextView
         lateinit var stroke_order_item_jine:TextView
          init {
              stroke_order_item_rb =itemView.findViewById(R.id.stroke_order_item_rb)
              stroke_order_item_rl = itemView.findViewById(R.id.stroke_order_item_rl)
              stroke_order_item_shijian=itemView.findViewById(R.id.stroke_order_item_shijian)
              stroke_order_item_qidian = itemView.findViewById(R.id.stroke_order_item_qidian)
              stroke_order_item_zhongdian = itemView.findViewById(R.id.stroke_order_item_zhongdian)
              stroke_order_item_jine = itemView.findViewById(R.id.stroke_order_item_jine)
          }
     }

}
