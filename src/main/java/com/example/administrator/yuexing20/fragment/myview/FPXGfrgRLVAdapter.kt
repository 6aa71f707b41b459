/*
 * Lists feedback entries in a RecyclerView, each row showing the creation date, the content and
 * the service type name. The list comes in through the constructor or setData. A tap on the
 * details text goes to a FankuiItemClickListener with the holder and row position. The tag on the
 * details view carries the whole entry, so the listener can read it back from the view.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.FindFeedEnts

/**
 * mT may be null here, but getItemCount and onBindViewHolder dereference it with !!, so a list
 * must be present before the RecyclerView asks for items.
 */
class FPXGfrgRLVAdapter(mT: List<FindFeedEnts.FindFeedEnt>?,context: Context?) : RecyclerView.Adapter<FPXGfrgRLVAdapter.ViewHodler>() {

    private var mT : List<FindFeedEnts.FindFeedEnt>? = mT
    private var context: Context? = context
    private var onItemeClick: FankuiItemClickListener? = null

    fun setData(mT: List<FindFeedEnts.FindFeedEnt>) {
        this.mT = mT
    }

    fun setItemClickListenner(onItemeClick: FankuiItemClickListener) {
        this.onItemeClick = onItemeClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        var view: View = LayoutInflater.from(context).inflate(R.layout.fpxg_ding_d_adapter_item,parent,false)
        return FPXGfrgRLVAdapter.ViewHodler(view)
    }

    override fun getItemCount(): Int {
        return mT!!.size
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        holder.fankui_shijian_tv.setText(mT!!.get(position).createDate)
        holder.fankui_neirong_tv.setText(mT!!.get(position).content)
        holder.fankui_xiangqing_tv.setTag(mT!!.get(position))
        // serviceType may be null; the safe call then passes null and the type label shows no
        // text.
        holder.fankui_leixing_tv.setText(mT!!.get(position).serviceType?.serviceName)
        holder.fankui_xiangqing_tv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(null!=onItemeClick){
                    // position is the index captured when this row was bound, not read again at
                    // click time.
                    onItemeClick?.onItemeClick(holder,position)
                }

            }
        })
    }

    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView){
        var fankui_xiangqing_tv: TextView = itemView.findViewById(R.id.fankui_xiangqing_tv)
        var fankui_neirong_tv: TextView = itemView.findViewById(R.id.fankui_neirong_tv)
        var fankui_shijian_tv: TextView = itemView.findViewById(R.id.fankui_shijian_tv)
        var fankui_leixing_tv: TextView = itemView.findViewById(R.id.fankui_leixing_tv)

    }
}
