/*
 * Shows a list of coupons in a RecyclerView, each row giving the minimum spend, the coupon name
 * and its end date. The caller supplies the coupons through setData and a tap callback through
 * setOnItemClickListener, while the constructor's int decides whether at most two rows or every
 * coupon is shown. Each bound row carries its coupon id as the tag of the row layout and, when
 * tapped, hands its holder and bound position to the listener.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.Coupon
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener

//优惠券列表
class YouHuiJuanAdapter(context: Context?,i:Int) : RecyclerView.Adapter<YouHuiJuanAdapter.ViewHodler>() {
    /**
     * Holds the list given to setData itself, not a copy, and starts empty so getItemCount returns
     * 0 before any data arrives.
     */
    private var couponList:List<Coupon> = ArrayList() //列表
    private var onItemclckListener:RlvItemClickListener<ViewHodler>? = null
    /**
     * Display mode: 0 caps the row count at two, and any other value shows every coupon.
     */
    private var i:Int = -1
   private var context:Context? = null
    init {
       this.context = context
        this.i = i
    }
    /**
     * Only swaps the reference, so the caller must notify the adapter afterwards for the new rows
     * to be drawn.
     */
    fun setData(couponList: List<Coupon>){
        this.couponList = couponList
    }
   fun setOnItemClickListener(onItemclckListener:RlvItemClickListener<ViewHodler>){
       this.onItemclckListener = onItemclckListener
   }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        var view=LayoutInflater.from(parent.getContext())
                .inflate(R.layout.youhuijuan_item,parent,false)
        return ViewHodler(view)
    }
    /**
     * Example: with i == 0 and five coupons this returns 2, with i == 0 and one coupon it returns
     * 1, and with i == 1 and five coupons it returns 5.
     */
    override fun getItemCount(): Int {
        if(i == 0){
            return if(couponList.size<=2){
                couponList.size
            }else{
                2//最多两个
            }
        }else{
            return couponList.size
        }
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        try{
            // Wraps minimumPrice in the "满…元可用" text, so a minimumPrice of 50 reads "满50元可用".
            holder.my_wallet_youhuijuan2_tv.setText("满"+couponList[position].minimumPrice+"元可用")
            holder.youhuijuan_jine_tv.setText(couponList[position].name.toString())
            holder.youhuijuan_youxiaoqi_tv.setText(couponList[position].endDate)
            // The tag lets a listener read the coupon id back from the holder's
            // youhuijuan_item_rl.
            holder.youhuijuan_item_rl.setTag(couponList[position].id)
            holder.youhuijuan_item_rl.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                   // The listener is optional, so taps on rows do nothing until one is set.
                   if(onItemclckListener!=null){
                       onItemclckListener?.onItemeClick(holder,position)
                   }
                }
            })
        }catch ( e:Exception){

        }
    }
    /**
     * Looks up the four row views once per inflated row, so rebinding a recycled holder needs no
     * further findViewById calls.
     */
    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) //布局
    {
        var my_wallet_youhuijuan2_tv = itemView.findViewById<TextView>(R.id.my_wallet_youhuijuan2_tv)  //几元可用
        var youhuijuan_jine_tv = itemView.findViewById<TextView>(R.id.youhuijuan_jine_tv) //优惠金额
        var youhuijuan_youxiaoqi_tv = itemView.findViewById<TextView>(R.id.youhuijuan_youxiaoqi_tv) //优惠期限
        var youhuijuan_item_rl = itemView.findViewById<RelativeLayout>(R.id.youhuijuan_item_rl)//优惠券每项
    }
}
