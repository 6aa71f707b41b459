/*
 * Shows images loaded from local file paths, one ImageView per path, and reports taps on an image
 * to a FanKuitemListener. The path list comes from the constructor or from setData, and it is held
 * by reference rather than copied. Binding loads each image through GlideUtils at a 200 by 200
 * size.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.utils.uiutils.GlideUtils

import java.io.File

class FankuiTuRLVAdapter(private var context: Context?, fliepath: MutableList<String>) : RecyclerView.Adapter<FankuiTuRLVAdapter.ViewHodler>() {
    private var pathList:MutableList<String> = mutableListOf()
    private var onClickListener:FanKuitemListener?=null
    init {
        pathList=fliepath
    }
    fun setData(pathList: MutableList<String>) {
        this.pathList = pathList
    }

    fun setOnItemtClickListener(onClickListener: FanKuitemListener){
        this.onClickListener = onClickListener

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHodler(LayoutInflater.from(context).inflate(R.layout.fankui_tu_item, parent, false))

    override fun getItemCount() = pathList.size


    /**
     * The click lambda captures the position from this bind, so it reports the index the row had
     * when it was last bound.
     */
    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        holder.fankui_tupian_id.setOnClickListener {

            if (onClickListener!=null) {

                onClickListener?.onItemeClick(holder, position)
            }
        }
        // Each string is opened as a local File. context!! throws if the adapter was built with a
        // null context.
        GlideUtils.uplodeLocalImage1(context!!, File(pathList[position]), holder.fankui_tupian_id, 200, 200)


    }


    class  ViewHodler(itemView: View):RecyclerView.ViewHolder(itemView){
        var fankui_tupian_id = itemView.findViewById<ImageView>(R.id.fankui_tupian_id)


    }
}
