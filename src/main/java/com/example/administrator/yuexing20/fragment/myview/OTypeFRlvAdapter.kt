/*
 * Lists member orders for an OderTypeFragment and opens EndOfAccomplisActivity through that
 * fragment when a row's status text is tapped. The serviceName given at construction picks one of
 * two row layouts for every row. It also picks how initViewData binds the row: it either only
 * wires the 停车场 layout's click, or fills the status, address, time and type texts from the entry's
 * memberOrder. The activity receives an openTag int and a FindMemberOrderListEnt parcelable in a
 * Bundle, and setData supplies the order list.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.EndOfAccomplisActivity
import com.example.administrator.yuexing20.fragment.fragment.OderTypeFragment
import com.example.administrator.yuexing20.fragment.httpEnty.FindMemberOrderListEnt
import com.example.administrator.yuexing20.utils.uiutils.UiUtils
import com.example.administrator.yuexing20.utils.universalutils.Config

class OTypeFRlvAdapter(fragment: OderTypeFragment,
                       private var serviceName: String) :
        RecyclerView.Adapter<OTypeFRlvAdapter.ViewHoder>() {

    private var mT: MutableList<FindMemberOrderListEnt> = ArrayList()
    private var mFragment: OderTypeFragment? = fragment

    fun setData(t: MutableList<FindMemberOrderListEnt>) {
        mT = t
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoder {
        // serviceName never changes after construction, so all rows share one layout and viewType
        // is not consulted.
        val view = if (serviceName.equals("停车场")) {
            View.inflate(mFragment?.context, R.layout.otype_tingche_adapter_itme, null)
        } else {
            View.inflate(mFragment?.context, R.layout.otype_adapter_itme, null)
        }
        return ViewHoder(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(viewHoder: ViewHoder, position: Int) {
        initViewData(viewHoder, position, serviceName)
    }

    private fun initViewData(viewHoder: ViewHoder, position: Int, serviceName: String?) {
        // The 停车场 branch reads nothing from mT. Its click sends openTag 1 with a newly constructed
        // FindMemberOrderListEnt, while the other branch sends openTag 0 with the entry at
        // position.
        when (serviceName) {
            "停车场" ->/*  停车场item点击跳转详情 */
                viewHoder.otype_tingche_zhuangtai_tv.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putInt("openTag", 1)
                    bundle.putParcelable("FindMemberOrderListEnt", FindMemberOrderListEnt())
                    mFragment?.openActivity(EndOfAccomplisActivity::class.java, false, bundle)
                }
            else ->{
                /* 设置控件数据 **/
                viewHoder.otype_zhuangtai_tv.text = Config.leiXing(mT[position].memberOrder?.orderStatus!!).toString()
                // The address and time texts take nullable values directly. The status and type
                // texts use !!, so memberOrder and orderStatus, transportWay, motorcycleType and
                // carpoolingState must be non-null.
                viewHoder.otype_qidian_tv.text = mT[position].memberOrder?.startAddress
                viewHoder.otype_zhongdian_tv.text = mT[position].memberOrder?.endAddress
                viewHoder.otype_shijian_tv.text = mT[position].memberOrder?.orderTime
                // Three lookups are joined with dots, in the order transportWay, motorcycleType,
                // carpoolingState.
                viewHoder.otype_item_leixing_tv.text = Config.leiXing(mT[position].memberOrder?.transportWay!!)
                        .toString() + "." +
                        Config.leiXing(mT[position].memberOrder?.motorcycleType!!) + "." +
                        Config.leiXing(mT[position].memberOrder?.carpoolingState!!)

                /*  判断状态为取消，改变控件颜色并禁止点击 */
                if (mT[position].memberOrder?.orderStatus!! == "cancelled") {
                    // Only the exact string "cancelled" greys the status. Any other value,
                    // including another casing, takes the else branch.
                    viewHoder.otype_zhuangtai_tv.setTextColor(UiUtils.getColor(R.color.color_bd))
                    // With clickable off, the view does not dispatch clicks, so a listener left on
                    // a reused holder by an earlier row does not fire.
                    viewHoder.otype_zhuangtai_tv.isClickable = false
                } else {
                    // Holders are reused, so the layout's status color and clickability are set
                    // again here for rows that were cancelled before.
                    viewHoder.otype_zhuangtai_tv.setTextColor(UiUtils.getColor(R.color.colorTheme))
                    viewHoder.otype_zhuangtai_tv.isClickable = true
                    // setOnClickListener also marks the view clickable. The lambda reads
                    // mT[position] when tapped, so it uses whatever list is held at that moment.
                    viewHoder.otype_zhuangtai_tv.setOnClickListener {
                        /*  其他item点击跳转详情 */
                        val bundle = Bundle()
                        bundle.putInt("openTag", 0)
                        // putParcelable takes the list entry itself, so FindMemberOrderListEnt has
                        // to be Parcelable.
                        bundle.putParcelable("FindMemberOrderListEnt", mT[position])
                        mFragment?.openActivity(EndOfAccomplisActivity::class.java, false, bundle)
                    }
                }
            }
        }

    }

    /**
     * All six TextViews are looked up whichever layout was inflated. findViewById gives null for
     * an id that layout lacks, so only the ids of the inflated layout can be used.
     */
    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var otype_zhuangtai_tv = itemView.findViewById<TextView>(R.id.otype_zhuangtai_tv)
        var otype_qidian_tv = itemView.findViewById<TextView>(R.id.otype_qidian_tv)
        var otype_zhongdian_tv = itemView.findViewById<TextView>(R.id.otype_zhongdian_tv)
        var otype_shijian_tv = itemView.findViewById<TextView>(R.id.otype_shijian_tv)
        var otype_item_leixing_tv = itemView.findViewById<TextView>(R.id.otype_item_leixing_tv)
        var otype_tingche_zhuangtai_tv = itemView.findViewById<TextView>(R.id.otype_tingche_zhuangtai_tv)
    }
}
