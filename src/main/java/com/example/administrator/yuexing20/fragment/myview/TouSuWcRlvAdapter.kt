/*
 * Shows complaint records in a RecyclerView, one row per item of mT, with vehicle type, modify
 * date and start and end address read from each record's memberOrder. The list comes from the
 * constructor or from setData. A listener registered through setOnItemClickListener is told when a
 * row's wancheng view is tapped, and it receives the holder and the position.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.findcomplainInfoListEnt
import com.example.administrator.yuexing20.utils.universalutils.Config

class TouSuWcRlvAdapter(activity: Context?,
                        /** 数据List*/
                        private var mT: List<findcomplainInfoListEnt.ComplainInfoList>?) : RecyclerView.Adapter<TouSuWcRlvAdapter.ViewHoder>() {
    /** Activity*/
    private var mActivity: Context? = activity
    /** 点击事件*/
    private var onitemClick: TouSuItemClickListener? = null

    /**
     * Replaces a null list with an empty one, so that getItemCount and onBindViewHolder can
     * dereference mT with !! without failing.
     */
    init {
        if (mT == null) {
            mT = ArrayList()
        }
    }

    /**
     * 修改List的数据
     *
     * @param mT
     */
    fun setData(mT: List<findcomplainInfoListEnt.ComplainInfoList>) {
        // Only swaps the reference; rows already on screen keep their old text until RecyclerView
        // binds them again.
        this.mT = mT
    }

    fun setOnItemClickListener(onitemClick: TouSuItemClickListener) {
        this.onitemClick = onitemClick
    }

    /**
     * 创建ViewHoder对象
     *
     * @param parent
     * @param viewType
     * @return
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoder {
        val view = View.inflate(parent.context, R.layout.tou_su_adapter_itme, null)
        return ViewHoder(view)
    }

    override fun getItemCount(): Int {
        return mT!!.size
    }

    override fun onBindViewHolder(holder: ViewHoder, position: Int) {
        // Joins the two Config.leiXing results with a hyphen; if memberOrder, transportWay or
        // motorcycleType is null, the !! throws a NullPointerException.
        holder.tousu_item_cheneixing_tv.text = (Config.leiXing(mT!![position].memberOrder?.transportWay!!) + "-"
                + Config.leiXing(mT!![position].memberOrder?.motorcycleType!!))
        holder.tousu_item_shijian_tv.text = mT!![position].modifyDate
        holder.tousu_item_qidian_tv.text = mT!![position].memberOrder?.startAddress
        holder.tousu_item_zhongdian_tv.text = mT!![position].memberOrder?.endAddress
        // The record itself is kept as the tag, so a click handler can read it back from the view.
        holder.tou_su__adapter_wancheng_tv.tag = mT!![position]
        // Each bind replaces the previous listener; the new one reports the position captured at
        // bind time and does nothing while no item listener is set.
        holder.tou_su__adapter_wancheng_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (onitemClick != null) {
                    onitemClick?.onItemeClick(holder, position)
                }
            }
        })
    }

    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /** 车类型*/
        var tousu_item_cheneixing_tv = itemView.findViewById<TextView>(R.id.tousu_item_cheneixing_tv)
        /** 时间*/
        var tousu_item_shijian_tv = itemView.findViewById<TextView>(R.id.tousu_item_shijian_tv)
        /** 起点*/
        var tousu_item_qidian_tv = itemView.findViewById<TextView>(R.id.tousu_item_qidian_tv)
        /** 终点*/
        var tousu_item_zhongdian_tv = itemView.findViewById<TextView>(R.id.tousu_item_zhongdian_tv)
        /** 完成页面*/
        var tou_su__adapter_wancheng_tv = itemView.findViewById<TextView>(R.id.tou_su__adapter_wancheng_tv)
    }
}
