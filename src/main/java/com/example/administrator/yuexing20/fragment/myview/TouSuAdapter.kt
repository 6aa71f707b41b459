/*
 * Shows local image files, given as path strings, each loaded through GlideUtils into a row's
 * image view at 200 by 200. Taps on an image are forwarded to an optional TouSuItemListener with
 * the holder and position. The path list comes from the constructor and can be replaced later with
 * setData.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ComplainActivity
import com.example.administrator.yuexing20.utils.uiutils.GlideUtils

import java.io.File

/**
 * The ComplainActivity is kept as the context passed to each image load.
 */
class TouSuAdapter(private var complainActivity: ComplainActivity, pathList:MutableList<String> ) :RecyclerView.Adapter<TouSuAdapter.ViewHodelr>(){
    private var filePath:MutableList<String> = pathList
    private var onClickListener:TouSuItemListener?=null
    /**
     * Only swaps the reference; the caller must notify the adapter for the change to show.
     */
    fun setData(filePath:MutableList<String> ){
        this.filePath = filePath
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodelr {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.tousu_item,parent,false)
        return ViewHodelr(view)
    }
    fun setOnItemtClickListener(onClickListener: TouSuItemListener){
        this.onClickListener=onClickListener
    }

    override fun getItemCount(): Int {
        return filePath.size
    }

    override fun onBindViewHolder(holder: ViewHodelr, position: Int) {
        // The listener is read when the tap happens, so it may be set after binding; the position
        // is fixed at bind time.
        holder.tousu_image_view.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                if (onClickListener!=null){
                    onClickListener?.onItemeClick(holder,position)
                }
            }
        })
        // Runs on every bind, including rebinds of recycled holders, so each row always requests
        // the file at its current position.
        GlideUtils.uplodeLocalImage1(complainActivity, File(filePath[position]),holder.tousu_image_view,200,200)

    }

    class ViewHodelr(itemView: View) :RecyclerView.ViewHolder(itemView){
        lateinit var tousu_image_view:ImageView
        init {
            tousu_image_view=itemView.findViewById(R.id.tousu_image_view)
        }
     }
}
