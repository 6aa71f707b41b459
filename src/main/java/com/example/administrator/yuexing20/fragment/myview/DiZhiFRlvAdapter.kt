/*
 * Lists frequently used addresses in a RecyclerView, each row showing the detailed address and a
 * contact line of name and phone. setData swaps in the list that getItemCount and onBindViewHolder
 * read. setOnItemClickListener stores the callback that a row tap forwards, together with the
 * holder and row index. The listener field is read when the tap happens, not when the row binds,
 * so it can be set before or after rows are bound.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.FrequentlyAddress
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener

class DiZhiFRlvAdapter(context: Context?) : RecyclerView.Adapter<DiZhiFRlvAdapter.ViewHoder>() {
    /**
     * Stores the reference as given; rows change on screen only after a RecyclerView notify call.
     */
    fun setData(t: List<FrequentlyAddress>) {
        mT = t
    }

    private var position: Int = -1
    fun setPosstion(position: Int) {
        this.position = position
    }

    private var mContext: Context? = context;
    private var mT: List<FrequentlyAddress> = ArrayList();
    private var itemClickListener: RlvItemClickListener<ViewHoder>? = null

    private var isShowCheked = false;

    fun isShowCheked(isShowCheked: Boolean) {
        this.isShowCheked = isShowCheked
    }

    //定义一个set监听接口
    fun setOnItemClickListener(itemClickListener: RlvItemClickListener<ViewHoder>) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiZhiFRlvAdapter.ViewHoder {
        var view: View = LayoutInflater.from(parent.context).inflate(R.layout.dizhi_item, parent, false)
        return ViewHoder(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    //    绑定数据同时绑定监听器
    override fun onBindViewHolder(viewHoder: ViewHoder, i: Int) {
        // The tag holds the point for this row so a click handler can read the
        // location back without looking up the list again.
        viewHoder.dizhi_dizhi_tv?.setText(mT.get(i).detailAddress)
        viewHoder.dizhi_dizhi_tv?.setTag(mT?.get(i)?.point)
        viewHoder.dizhi_lianxiren_tv?.setText(mT.get(i).userName + " " + mT.get(i)?.phone)
        // The whole row layout is the click target. i is fixed when the row binds, so if rows are
        // inserted or removed above it, the callback keeps the old index until the row binds
        // again.
        viewHoder.dizhi_item_ll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                //如果监听器被设置了，那么就回调设置进来的方法！就实现了Listener回调
                if (null != itemClickListener) {
                    itemClickListener!!.onItemeClick(viewHoder, i);
                }
            }
        })
    }

    /**
     * Finds the three views once, when the row is created, so each bind only sets text, tags and
     * listeners.
     */
    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var dizhi_dizhi_tv: TextView = itemView.findViewById(R.id.dizhi_dizhi_tv);
        var dizhi_lianxiren_tv: TextView = itemView.findViewById(R.id.dizhi_lianxiren_tv);
        var dizhi_item_ll: LinearLayout = itemView.findViewById(R.id.dizhi_item_ll);
    }
}
