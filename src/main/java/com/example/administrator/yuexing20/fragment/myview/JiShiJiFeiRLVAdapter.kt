package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.utils.uiutils.LeiXingEnt
import com.example.administrator.yuexing20.utils.universalutils.Config

class JiShiJiFeiRLVAdapter(private var context: Context?) :
        RecyclerView.Adapter<JiShiJiFeiRLVAdapter.ViewHodler>() {
    private var onItemClickLisrner: JiShiItemClickListener? = null
    private var mT: MutableList<LeiXingEnt> = ArrayList()
    fun setData(mT: MutableList<LeiXingEnt>) {
        // Keeps the caller's list itself rather than a copy, so the caller must notify the adapter
        // after replacing or changing it.
        this.mT = mT
    }

    fun setjishiItemClick(onItemClickLisrner: JiShiItemClickListener) {
        this.onItemClickLisrner = onItemClickLisrner
    }

    /* 加载view */
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHodler {
        // Passing the parent with attachToRoot false applies its layout params while leaving the
        // RecyclerView to attach the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.jishi_jiefei_item, p0, false)
        return ViewHodler(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(p0: ViewHodler, p1: Int) {
        // Each !! throws if transportWay, serviceName or motorcycleType is null; the text reads as
        // transport type, service name, "-", vehicle type.
        p0.jishi_jifei_item_tv.text =
                Config.leiXing(mT[p1].transportWay!!).toString() +
                        mT[p1].serviceName!! + "-" +
                        Config.leiXing(mT[p1].motorcycleType!!)
        /*  设置标签  */
        p0.jishi_jifei_item_tv.tag = mT[p1]
        /*  给控件设置监听  */
        p0.jishi_jifei_item_tv.setOnClickListener {
            // Clicks do nothing until a listener is set; p1 is the position captured when this row
            // was bound.
            if (onItemClickLisrner != null) {
                onItemClickLisrner?.onItemeClick(p0, p1)
            }
        }
    }

    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var jishi_jifei_item_tv = itemView.findViewById<TextView>(R.id.jishi_jifei_item_tv)
    }
}
