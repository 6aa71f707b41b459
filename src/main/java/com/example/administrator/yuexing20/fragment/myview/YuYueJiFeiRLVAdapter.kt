/*
 * Lists LeiXingEnt entries in a RecyclerView, each row reading as a label from Config.leiXing for
 * transportWay, then serviceName, a dash and a label from Config.leiXing for motorcycleType.
 * Entries arrive through setData and the tap callback through setYuYueItemClick. Each row's text
 * view keeps the whole LeiXingEnt as its tag and reports taps, with its holder and position, to
 * the YuYueItemClickListener.
 */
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

//预约界面的计费方法
class YuYueJiFeiRLVAdapter(context:Context?): RecyclerView.Adapter<YuYueJiFeiRLVAdapter.ViewHodler>() {

    /**
     * Row count follows this list's size, and setData replaces it without refreshing the view.
     */
    private var mT:List<LeiXingEnt> =ArrayList()
    private var context: Context? = null
    private var onItemClickLisrner:YuYueItemClickListener?= null
    init {
        this.context = context
    }
    public fun setData(mT:List<LeiXingEnt>){
        this.mT = mT
    }
    public fun setYuYueItemClick(onItemClickLisrner: YuYueItemClickListener){
        this.onItemClickLisrner = onItemClickLisrner
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        // Inflates with the constructor's context, so that context must not be null when rows are
        // created.
        var view = LayoutInflater.from(context).inflate(R.layout.yuyue_jifei_item,parent,false)
        return ViewHodler(view) }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        // Each !! throws a NullPointerException if that field of the entry is null. Example:
        // serviceName "S" gives leiXing(transportWay) + "S-" + leiXing(motorcycleType).
        holder.yuyue_jifei_item_tv.setText(Config.leiXing(mT[position].transportWay!!) +mT[position].serviceName!!+"-"+ Config.leiXing(mT[position].motorcycleType!!))
        // Storing the entry lets a tap handler read the whole LeiXingEnt from the view's tag
        // without indexing the list.
        holder.yuyue_jifei_item_tv.setTag(mT[position])
        holder.yuyue_jifei_item_tv.setOnClickListener(object :View.OnClickListener{
             override fun onClick(view: View?) {
                 // With no listener set, taps are ignored.
                 if(onItemClickLisrner!= null){
                     onItemClickLisrner?.onItemeClick(holder,position)
                 }
             }
        })
    }
    /**
     * Finds the single text view once per inflated row for reuse on later binds.
     */
    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) //布局
    {
        var yuyue_jifei_item_tv = itemView.findViewById<TextView>(R.id.yuyue_jifei_item_tv)
    }
}
