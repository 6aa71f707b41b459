/*
 * RecyclerView adapter over a fixed array of FindListEnt, one row per entry. Each row shows the
 * entry's serviceName and loads its serviceImageUrl through GlideUtils at 80 by 80, passing
 * R.mipmap.head. Clicks on a row's root view go to an OnRecycleritmeClickListener as a View.
 */
package com.example.administrator.yuexing20.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.example.administrator.yuexing20.MainActivity
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.FindListEnt
import com.example.administrator.yuexing20.utils.uiutils.GlideUtils

class PopReAdapter(mainActivity: MainActivity, imageRarr: Array<FindListEnt>) : RecyclerView.Adapter<PopReAdapter.ViewHolder>() {

    var mContext: Context? = mainActivity;
    private var imageRarr = imageRarr;
    var onRecycleritmeClickListener: OnRecycleritmeClickListener? = null;

    fun setOnItemClickListener(onRecycleritmeClickListener: OnRecycleritmeClickListener) {
        this.onRecycleritmeClickListener = onRecycleritmeClickListener;
    }

    /**
     * The listener is checked only when a holder is created, so it must be set before rows are
     * first built; earlier holders never get a click handler.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopReAdapter.ViewHolder {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // the RecyclerView.
        var view: View = View.inflate(mContext, R.layout.relc_adapter, null);

        if (onRecycleritmeClickListener != null) {
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onRecycleritmeClickListener!!.onItemClickListener(v!!)
                }
            })
        }
        return ViewHolder(view);
    }

    override fun getItemCount(): Int {
        return imageRarr.size;
    }

    override fun onBindViewHolder(holder: PopReAdapter.ViewHolder, position: Int) {
        holder.mText.setText(imageRarr[position].serviceName);
        // serviceImageUrl is asserted non-null, so an entry without one throws when its row is
        // bound.
        GlideUtils.uplodeImage1(mContext!!, imageRarr[position].serviceImageUrl!!, holder.imageView, 80, 80, R.mipmap.head);
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mText: TextView = itemView.findViewById<TextView>(R.id.textView)!!
        var imageView: ImageView = itemView.findViewById<ImageView>(R.id.image_style)!!
    }
}
