/*
 * Shows cancellation reasons as radio-button rows and checks only the row whose index equals the
 * stored selection. getView inflates a fresh row on each call, puts the reason's causeType in the
 * label and its id in the button's tag, then sets the checked state from mPosition. setPosition
 * only changes the field, so a new choice shows once the rows are drawn again.
 */
package com.example.administrator.yuexing20.activity.activity_adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RadioButton

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.FindCancellReasonList

class CancellAdapter(private var context: Context?, private var findCancelReasonList: MutableList<FindCancellReasonList>?) : BaseAdapter() {
    /**
     * -1 matches no row index, so no row is checked until setPosition is called.
     */
    private var mPosition :Int? =-1

    fun setPosition(position: Int){
        mPosition=position
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // convertView is ignored and a new row is inflated on every call, so the ViewHolder stored
        // in the tag is never read back here.
        val converView=View.inflate(context, R.layout.cancell_itme,null)
        val viewHolder=ViewHolder()
        viewHolder.rd=converView.findViewById(R.id.cancell_radio4) as RadioButton?
        converView.tag=viewHolder
        if (viewHolder.rd!=null){
            viewHolder.rd!!.text=findCancelReasonList!![position].causeType
        }
        if (viewHolder.rd!=null){
            // The tag holds the reason's id, so code that gets the button can find the chosen
            // reason without the row position.
            viewHolder.rd!!.tag=findCancelReasonList!![position].id
        }
        if (viewHolder.rd!=null){
            // Example: after setPosition(2), only the row at position 2 is checked and every other
            // row is unchecked.
            viewHolder.rd!!.isChecked = mPosition != null && mPosition == position
        }

        return converView
    }

    override fun getItem(position: Int): Any {
        return findCancelReasonList!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        // Throws if the list passed to the constructor was null, as getItem and getView do.
        return findCancelReasonList!!.size
    }

    class ViewHolder{
        var rd :RadioButton? =null
    }
}
