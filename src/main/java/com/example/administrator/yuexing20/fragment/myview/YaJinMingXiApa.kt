/*
 * Backs a list view of deposit detail rows whose count and items come from mT.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.example.administrator.yuexing20.R

class YaJinMingXiApa(private var context: Context?, private var mT: List<String>) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflates a new yajin_ming_xi_item row on every call, with no data bound from mT.
        return View.inflate(context, R.layout.yajin_ming_xi_item, null)
    }

    override fun getItem(position: Int): String {
        return mT[position]
    }

    override fun getCount(): Int {
        return mT.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
