/*
 * Offers a list of PingJiaEnt evaluations with a checkbox in each row and one selected position. A
 * row click calls the registered RLVItemClockListener first and then records that row as the
 * selected position. Each bind checks the box only when the row matches that position. The adapter
 * does not notify itself, so the caller must refresh the rows for the check to move.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.PingJiaEnt

class PingjiaRlVAdapter : RecyclerView.Adapter<PingjiaRlVAdapter.ViewHolder>(){
    private var pingjiaList: List<PingJiaEnt> = ArrayList<PingJiaEnt>()
    private var position=-1;
    private var onItemclckListener:RLVItemClockListener?=null
    fun setOnItemClickListener(onItemclckListener:RLVItemClockListener){
        this.onItemclckListener=onItemclckListener
    }
    fun setData(pingjiaList:List<PingJiaEnt>){

        this.pingjiaList=pingjiaList
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = View.inflate(parent.context, R.layout.pingjia_adapter_item, null)
        return ViewHolder(inflate)
    }

    override fun getItemCount(): Int {

        return pingjiaList.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        //条目点击事件
        viewHolder.pingjia_rl.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Without a listener, the click does nothing and the selection stays unchanged.
                if (onItemclckListener==null){
                }else{
                    onItemclckListener!!.onItemeClick(viewHolder,position)
                    this@PingjiaRlVAdapter.position=position
                }

            }

        })
        viewHolder.pingjia_neirong_tv.text=pingjiaList[position].evaluationName
//按钮选择事件
        viewHolder.pingjia_rl.tag=pingjiaList[position]
        // Because position starts at -1, no box is checked until a row has been clicked.
        viewHolder.pingjia_cheked.isChecked=this.position==position
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        var pingjia_neirong_tv: TextView = itemView.findViewById(R.id.pingjia_neirong_tv)
        var pingjia_cheked: CheckBox = itemView.findViewById(R.id.pingjia_cheked)
        var pingjia_rl: RelativeLayout = itemView.findViewById(R.id.pingjia_rl)
    }
}
