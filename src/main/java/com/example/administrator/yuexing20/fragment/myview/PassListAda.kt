/*
 * Shows a list of call contacts, one newly inflated passe_lv_adapter row per FindCallContactEnt,
 * with its callName and callPhone. The list passed in is kept as given and indexed directly by row
 * position.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.FindCallContactEnt

class PassListAda(context: Context?, t: List<FindCallContactEnt>) : BaseAdapter() {
   private var mT: List<FindCallContactEnt>?
    private var mContext:Context?
    init {
        this.mContext=context
        this.mT=t
    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflate = View.inflate(mContext, R.layout.passe_lv_adapter, null)
        // toString turns a null callName into the text "null".
        inflate.findViewById<TextView>(R.id.phoen_name).text=mT!![position].callName.toString()
        inflate.findViewById<TextView>(R.id.lianxiren_tv).text=mT!![position].callPhone
        return inflate
    }

    override fun getItem(position: Int): FindCallContactEnt {
        return mT!![position]
    }

    override fun getItemId(position: Int): Long {
        // The row position also serves as the item id.
        return position.toLong()
    }

    override fun getCount(): Int {
        return mT!!.size
    }
}
