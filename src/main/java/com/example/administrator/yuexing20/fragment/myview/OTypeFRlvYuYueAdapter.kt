/*
 * Shows a member's orders as RecyclerView rows, with the row layout and the binding both picked by
 * the serviceName given at construction. onCreateViewHolder inflates the parking layout when
 * serviceName equals "停车场" and the appointment layout otherwise. ViewHoder looks up every row view
 * once per inflated row. onBindViewHolder hands each row to initViewData, which fills in order and
 * driver details for non-parking services. Button taps go through the owning OderTypeFragment,
 * either to open CancellationActivity with the order's id and number, or to dial the driver
 * through CallPhoneUtils.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.CancellationActivity
import com.example.administrator.yuexing20.fragment.fragment.OderTypeFragment
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.utils.universalutils.CallPhoneUtils

/**
 * The fragment is kept so that row click handlers can open activities through it and use its
 * mActivity.
 */
class OTypeFRlvYuYueAdapter(fragment: OderTypeFragment, serviceName: String) : RecyclerView.Adapter<OTypeFRlvYuYueAdapter.ViewHoder>() {
    /**
     * Starts empty, so getItemCount reports 0 until setData supplies a list.
     */
    private var mT: MutableList<FindMemberOrderListEnt> = mutableListOf()
    private var mFragment: OderTypeFragment
    private var serviceName: String=""


     init {
         this.mFragment = fragment
         this.serviceName = serviceName
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later edits to that list show
     * up the next time rows are bound.
     */
    fun setData(mT: MutableList<FindMemberOrderListEnt>){
        this.mT = mT
    }

    // Views may be absent from the parking-lot layout, so they are nullable
    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var otype_yu_itme_siji_touxiang_iv: ImageView?
        var otype_item_siji_ximing_tv: TextView?
        var otype_item_siji_che_tv: TextView?
        var otype_item_siji_qidian_tv: TextView?
        var otype_item_siji_zhongdian_tv: TextView?
        var otype_item_siji_shijian_tv: TextView?
        var order_type_yuyue_rg: RadioGroup?
        var order_type_yuyue_rb1: RadioButton?
        var order_type_yuyue_rb2: RadioButton?
        var yuyue_sijixinxi_ll: LinearLayout?
        var otype_type_bar: MyBar?
        var yuyue_pinfen_tv: TextView?
        var yueyue_weijiedan_tv: TextView?
        init {
            otype_yu_itme_siji_touxiang_iv = itemView.findViewById(R.id.otype_yu_itme_siji_touxiang_iv)
            otype_item_siji_ximing_tv = itemView.findViewById(R.id.otype_item_siji_ximing_tv)
            otype_item_siji_che_tv = itemView.findViewById(R.id.otype_item_siji_che_tv)
            otype_item_siji_qidian_tv = itemView.findViewById(R.id.otype_item_siji_qidian_tv)
            otype_item_siji_zhongdian_tv = itemView.findViewById(R.id.otype_item_siji_zhongdian_tv)
            otype_item_siji_shijian_tv = itemView.findViewById(R.id.otype_item_siji_shijian_tv)
            order_type_yuyue_rg = itemView.findViewById(R.id.order_type_yuyue_rg)
            order_type_yuyue_rb1 = itemView.findViewById(R.id.order_type_yuyue_rb1)
            order_type_yuyue_rb2 = itemView.findViewById(R.id.order_type_yuyue_rb2)
            yuyue_sijixinxi_ll = itemView.findViewById(R.id.yuyue_sijixinxi_ll)
            otype_type_bar=itemView.findViewById(R.id.otype_type_bar)
            yuyue_pinfen_tv=itemView.findViewById(R.id.yuyue_pinfen_tv)
            yueyue_weijiedan_tv=itemView.findViewById(R.id.yueyue_weijiedan_tv)
        }
    }

    /**
     * Only exact equality with "停车场" selects the parking layout. viewType is ignored, so every row
     * in one adapter shares the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoder {
        val view: View
        if(serviceName == "停车场"){
            view= LayoutInflater.from(parent.context).inflate(R.layout.otype_adapter_notingche_itme,parent,false)
        }else{
            view= LayoutInflater.from(parent.context).inflate(R.layout.otype_adapter_yuyue_itme, parent, false)
        }
        return ViewHoder(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(holder: ViewHoder, position: Int) {
        // Passes the adapter's own serviceName, so the value fixed at construction decides both
        // which layout was inflated and how it is filled.
        initViewData(holder, position, serviceName)
    }

    private fun initViewData(holder: ViewHoder, position: Int, serviceName: String?) {
        // The "停车场" branch binds nothing, so parking rows show only what their layout declares.
        when (serviceName) {
            "停车场" -> {}
            else -> {
                // Any status other than "unconfirmed" is treated as accepted. An order with no
                // driverTop shows a 0 grade, and one with no driver phone ignores the call button.
                if ("unconfirmed" == mT[position].memberOrder?.orderStatus) {
                    // Both branches set the visibility of the driver block, avatar, call button
                    // and pending label. A recycled holder keeps whatever its previous row set, so
                    // each branch has to reset all four.
                    holder.yuyue_sijixinxi_ll!!.visibility = View.GONE
                    holder.otype_yu_itme_siji_touxiang_iv!!.visibility = View.GONE
                    holder.order_type_yuyue_rb1!!.visibility = View.GONE
                    holder.yueyue_weijiedan_tv!!.visibility=View.VISIBLE
                    holder.otype_item_siji_qidian_tv!!.text = mT[position].memberOrder?.startAddress.toString()
                    holder.otype_item_siji_zhongdian_tv!!.text = mT[position].memberOrder?.endAddress.toString()
                    holder.otype_item_siji_shijian_tv!!.text = (mT[position].memberOrder?.appointment ?: null).toString()
                    //待接单
                    holder.order_type_yuyue_rb2!!.setOnClickListener {
                        // A tap needs memberOrder and its id to be present, because the id is
                        // force-unwrapped into the bundle. orderNum is passed as it is, even when
                        // null.
                        val bundle = Bundle()
                        //订单编号
                        bundle.putInt("memberOrderId", mT[position].memberOrder?.id!!)
                        bundle.putString("orderNum", mT[position].memberOrder?.orderNum ?: null)
                        //界面跳转
                        mFragment.openActivity(CancellationActivity::class.java, false, bundle)
                    }
                } else {
                    //已接单
                    holder.yuyue_sijixinxi_ll!!.visibility = View.VISIBLE
                    holder.otype_yu_itme_siji_touxiang_iv!!.visibility = View.VISIBLE
                    holder.order_type_yuyue_rb1!!.visibility = View.VISIBLE
                    holder.yueyue_weijiedan_tv!!.visibility=View.GONE
                    // Joins two fields with a dot. For example, driverName "A" and vehicleNo "B"
                    // give "A.B". A missing side is concatenated as the text null.
                    holder.otype_item_siji_ximing_tv!!.text = mT[position].driverInfo?.driverName + "." + mT[position].CarInfo?.vehicleNo
                    holder.otype_item_siji_che_tv!!.text = mT[position].CarInfo?.model + "." + mT[position].CarInfo?.plateColor
                    holder.otype_item_siji_qidian_tv!!.text = mT[position].memberOrder?.startAddress.toString()
                    holder.otype_item_siji_zhongdian_tv!!.text = mT[position].memberOrder?.endAddress.toString()
                    holder.otype_item_siji_shijian_tv!!.text = (mT[position].memberOrder?.appointment ?: null).toString()
                    holder.otype_type_bar!!.setonClikeTag(false)
                    // The star mark and the label both come from driverTop's grade. A grade of 4.5
                    // gives a mark of 4.5 and the label "4.5星评分". With no driverTop, the mark is 0
                    // and the label is "0.0星评分".
                    holder.otype_type_bar!!.setStarMark(mT[position].driverTop?.grade ?: 0f)
                    holder.yuyue_pinfen_tv!!.text=(mT[position].driverTop?.grade ?: 0f).toString()+"星评分"
                    holder.order_type_yuyue_rb1!!.setOnClickListener {
                        val driverPhone = mT[position].driverInfo?.driverPhone
                        if (driverPhone != null) {
                            // Dials only when driverInfo and its phone are both present, using the
                            // fragment's mActivity as the context.
                            CallPhoneUtils.callPhone(mFragment.mActivity, driverPhone)
                        }
                    }
                    // Replaces any listener left on this recycled button by a pending row, so the
                    // tap uses the order at this position.
                    holder.order_type_yuyue_rb2!!.setOnClickListener {
                        val bundle = Bundle()
                        //订单编号
                        bundle.putInt("memberOrderId", mT[position].memberOrder?.id!!)
                        bundle.putString("orderNum", mT[position].memberOrder?.orderNum ?: null)
                        //界面跳转
                        mFragment.openActivity(CancellationActivity::class.java, false, bundle)
                    }

                }
            }
        }

    }
}
