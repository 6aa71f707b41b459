/*
 * Shows member cars in a RecyclerView, one plate number per row. setData, isShowCheked and
 * setPosstion only store values, and onBindViewHolder reads them each time a row binds, so they
 * must be set before rows bind or refresh. In selection mode each row shows a checkbox, and a tap
 * on its card goes to the RlvItemClickListener with the holder and row index.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.findMemberCarByMemberInfoEnt
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener

class CheLiangFRlvAdapter(context: Context?) : RecyclerView.Adapter<CheLiangFRlvAdapter.ViewHoder>() {
    /**
     * Replaces the list reference only, and getItemCount reads this list directly; rows on screen
     * change only after the caller makes a RecyclerView notify call.
     */
    fun setData(t: List<findMemberCarByMemberInfoEnt>) {
        mT = t
    }

    fun setPosstion(position: Int) {
        this.position = position
    }

    private var mContext: Context? = context;
    private var mT: List<findMemberCarByMemberInfoEnt> = ArrayList();
    private var itemClickListener: RlvItemClickListener<ViewHoder>? = null

    private var isShowCheked = false;
    /**
     * Index of the checked row. -1 matches no index, so no checkbox is ticked until setPosstion is
     * called; for example, after setPosstion(2) only row 2 binds as checked.
     */
    private var position = -1

    fun isShowCheked(isShowCheked: Boolean) {
        this.isShowCheked = isShowCheked
    }

    //定义一个set监听接口
    fun setOnItemClickListener(itemClickListener: RlvItemClickListener<ViewHoder>) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheLiangFRlvAdapter.ViewHoder {
        var view: View = LayoutInflater.from(parent.context).inflate(R.layout.cheliang_item_layout, parent, false)
        return ViewHoder(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    //    绑定数据同时绑定监听器
    override fun onBindViewHolder(viewHoder: ViewHoder, i: Int) {
        viewHoder.cheliang_chepai_tv.setText(mT.get(i)?.memberCar?.carNum)
        // The tag keeps this row's memberCar object, so code holding the text view can read the
        // car back from it.
        viewHoder.cheliang_chepai_tv.setTag(mT.get(i)?.memberCar)
        if (isShowCheked) {
            viewHoder.cheliang_item_cheked.setChecked(position == i)
            viewHoder.cheliang_item_cheked.setVisibility(View.VISIBLE)
            // A click handler is attached only in selection mode, and i is captured at bind time,
            // so the callback gets the index the row had when it was last bound.
            viewHoder.cheliang_cardview.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    //如果监听器被设置了，那么就回调设置进来的方法！就实现了Listener回调
                    itemClickListener?.onItemeClick(viewHoder, i);
                }
            })
        } else {
            viewHoder.cheliang_item_cheked.setVisibility(View.GONE)
        }
    }

    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cheliang_item_cheked: CheckBox = itemView.findViewById(R.id.cheliang_item_cheked);
        var cheliang_cardview: CardView = itemView.findViewById(R.id.cheliang_cardview);
        var cheliang_chepai_tv: TextView = itemView.findViewById(R.id.cheliang_chepai_tv);
    }
}
