/*
 * Lists Itemtype entries by itemName in a RecyclerView, one TextView per row, with one row
 * highlighted. setPosstion picks the highlighted index. Each bind compares that index with the row
 * position to choose between but_bak_4c and but_bak_6f. Row clicks go to the RlvItemClickListener,
 * if one is set, with the holder and the bound position.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.Itemtype
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener

class PaoTuiLeixingAdapter(context:Context?) : RecyclerView.Adapter<PaoTuiLeixingAdapter.ViewHoder>() {
    private var mContext: Context? = null
    init {
        this.mContext=context
    }
   /**
    * setData replaces this reference without copying it or notifying the adapter, so the caller
    * must notify for the rows to redraw.
    */
   private var mT: List<Itemtype> = ArrayList<Itemtype>()
    /**
     * -1 leaves every row on the unselected background.
     */
    private var position=-1
    private var itemClickListener: RlvItemClickListener<ViewHoder>?=null
    private var isShowCheked=false
    fun setData(t:List<Itemtype>){
        this.mT=t
    }
    fun setPosstion(position:Int){
        this.position=position
    }
     fun isShowCheked(isShowCheked:Boolean){
         this.isShowCheked=isShowCheked
     }

     fun setOnItemClickListener(itemClickListener:RlvItemClickListener<ViewHoder>){
        this.itemClickListener=itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.yuding_quyu_item_layout, parent, false)
        return ViewHoder(inflate)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(viewHoder: ViewHoder, position: Int) {

        if (this.position==position){
            viewHoder.yuding_quyu_tv.setBackgroundResource(R.drawable.but_bak_4c)
        }else{
            viewHoder.yuding_quyu_tv.setBackgroundResource(R.drawable.but_bak_6f)
        }
        viewHoder.yuding_quyu_tv.text=mT[position].itemName
        // The tag carries the row's Itemtype for the click handler.
        viewHoder.yuding_quyu_tv.tag=mT[position]
        viewHoder.yuding_quyu_tv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if (itemClickListener!=null){
                    // position is the value captured at bind time, not read again when the click
                    // happens.
                    itemClickListener?.onItemeClick(viewHoder,position)
                }
            }

        })
    }

    class ViewHoder(itemView: View) :RecyclerView.ViewHolder(itemView){
        var yuding_quyu_tv: TextView =itemView.findViewById(R.id.yuding_quyu_tv)
    }
}
