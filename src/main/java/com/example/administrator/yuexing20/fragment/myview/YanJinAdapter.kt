/*
 * Shows at most two deposit cards in a RecyclerView, each given a background drawable picked from
 * backgrads by position.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.utils.uiutils.UiUtils

class YanJinAdapter(private var context: Context?,private var mT: List<String>,private var backgrads:Array<Int>) : RecyclerView.Adapter<YanJinAdapter.ViewHodler>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        var view=LayoutInflater.from(parent.context).inflate(R.layout.yanjin_item,parent,false)
        return ViewHodler(view)
    }

    override fun getItemCount(): Int {
        // Caps the count at two: five strings give 2 rows and one string gives 1, so backgrads
        // needs an entry for each shown position.
        return if (mT.size<=2){
            mT.size
        }else{
            2
        }
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {

        // View.setBackground exists from API 16, so on older versions the card keeps the
        // background from its layout.
        if (Build.VERSION.SDK_INT>=16){
            holder.yajin_back_rl.background = UiUtils.getDrawable(backgrads[position])
        }
    }

    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView){
        var yajin_back_rl=itemView.findViewById<RelativeLayout>(R.id.yajin_back_rl)
    }

}
