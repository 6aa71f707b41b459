/*
 * Shows each GoodsValue's itemName in a RecyclerView row and marks one row as selected by its
 * background. The selected index is set from outside with setPosstion. Each bind compares it with
 * the row's position and picks but_bak_4c for a match and but_bak_6f otherwise. A click on a row's
 * text goes to the registered RlvItemClickListener, along with the holder and the position that
 * row was bound at.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.GoodsValue
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener

class PaoTuiJiaZhiWFRlvAdapter(context:Context?) : RecyclerView.Adapter<PaoTuiJiaZhiWFRlvAdapter.ViewHoder>() {
    private var mContext: Context? = null
    init {
        this.mContext=context
    }
   /**
    * setData may store null, which getItemCount counts as an empty list.
    */
   private var mT: List<GoodsValue>? = ArrayList<GoodsValue>()
    /**
     * Selected row index, where -1 matches no row. A change shows only after the adapter is
     * notified and the rows rebind.
     */
    private var position=-1
    private var itemClickListener: RlvItemClickListener<ViewHoder>?=null
    private var isShowCheked=false
    fun setData(t:List<GoodsValue>?){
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
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.yuding_chewei_item_layout, parent, false)
        return ViewHoder(inflate)
    }

    override fun getItemCount(): Int {
        return mT?.size ?: 0
    }

    override fun onBindViewHolder(viewHoder: ViewHoder, position: Int) {

        // mT is non-null here, because a null list gives a count of 0 and no rows get bound.
        viewHoder.yuding_chewei_tv.text=mT!![position].itemName
        if (this.position==position){
            viewHoder.yuding_chewei_tv.setBackgroundResource(R.drawable.but_bak_4c)
        }else{
            viewHoder.yuding_chewei_tv.setBackgroundResource(R.drawable.but_bak_6f)
        }

        // The tag holds the row's GoodsValue so a click handler can read it from the view.
        viewHoder.yuding_chewei_tv.tag=mT!![position]
        viewHoder.yuding_chewei_tv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if (itemClickListener!=null){
                    itemClickListener?.onItemeClick(viewHoder,position)
                }
            }

        })
    }

    class ViewHoder(itemView: View) :RecyclerView.ViewHolder(itemView){
        var yuding_chewei_tv: TextView =itemView.findViewById(R.id.yuding_chewei_tv)
    }
}
