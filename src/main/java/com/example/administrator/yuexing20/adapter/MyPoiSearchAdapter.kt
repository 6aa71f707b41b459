/*
 * List adapter that renders each PoiSearchEntry in mAllPoi as a key line and an address line from
 * poi_adapter, inflated with the SearchActivity as context. Row views are recycled through a
 * ViewHolder kept in each view's tag. getFilter hands out one lazily created ArrayFilter, whose
 * filtering and publishing leave mAllPoi untouched.
 */
package com.example.administrator.yuexing20.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.SearchActivity

class MyPoiSearchAdapter(allPoi: List<PoiSearchEntry>, searchActivity: SearchActivity) : BaseAdapter(), Filterable {
    private var mFilter: ArrayFilter? = null
    /**
     * getView, getItem and getCount all dereference this with !!, so it must stay non-null while
     * the adapter is in use.
     */
    var mAllPoi: List<PoiSearchEntry>? = allPoi
    private val mLock = Object()
    private val mSearchActivity = searchActivity
    private var mList: List<PoiSearchEntry>? = null

    override fun getFilter(): Filter {
        // Created on the first call and reused afterwards.
        if (null == mFilter) {
            mFilter = ArrayFilter()
        }
        return mFilter as ArrayFilter
    }

    inner class ViewHolder() {
        var key: TextView? = null
        var address: TextView? = null
    }


   private  inner class ArrayFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            return FilterResults()
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        }
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var holder: ViewHolder
        var convertView = convertView
        // A fresh row is inflated with a null parent and its two TextViews are cached in a holder
        // stored as the tag; recycled rows read that holder back.
        if (convertView == null) {
            convertView = View.inflate(mSearchActivity, R.layout.poi_adapter, null);
            holder = ViewHolder();
            holder.key = convertView.findViewById(R.id.text1);
            holder.address = convertView.findViewById(R.id.text2);
            convertView.setTag(holder);
        } else {
            holder = convertView.getTag() as MyPoiSearchAdapter.ViewHolder;
        }
        // Position indexes mAllPoi directly, so position 2 shows the third entry's key and
        // address.
        holder.key!!.setText(mAllPoi!!.get(position).key);
        holder.address!!.setText(mAllPoi!!.get(position).address);
        return convertView;
    }

    override fun getItem(position: Int): Any {
        return mAllPoi!!.get(position)
    }

    override fun getCount(): Int {
        return mAllPoi!!.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
