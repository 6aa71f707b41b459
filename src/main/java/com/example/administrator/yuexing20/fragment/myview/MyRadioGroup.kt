/*
 * RadioGroup that links RadioButtons at any depth. After inflation, bindRadioButtons walks the
 * tree once and sets each button's checked listener to call check. check unchecks the old button,
 * checks the new one and informs the listener, while mProtectFromCheckedChange keeps these changes
 * from calling check again. Only buttons already in the tree when inflation finishes are bound.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

/**
 * RadioGroup whose RadioButtons may sit inside nested layouts: one button is checked across the
 * whole tree, and each change (also through check(id)) is reported to the listener given to
 * setmOnCheckedChangeListener, with this group as the group.
 */
class MyRadioGroup(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {
    private var mOnCheckedChangeListener: OnCheckedChangeListener? = null
    /**
     * Id of the checked button anywhere in the tree; NO_ID when none is checked.
     */
    private var mCheckedId = View.NO_ID
    /**
     * True only while check is changing buttons, so the listeners that fire from those changes
     * return without calling check again.
     */
    private var mProtectFromCheckedChange = false

    constructor(context: Context) : this(context, null)

    fun setmOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        mOnCheckedChangeListener = listener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindRadioButtons(this)
    }

    private fun bindRadioButtons(parent: ViewGroup) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child is RadioButton) {
                // A button checked in the layout becomes the first checked id; if several are, the
                // last one the walk finds wins.
                if (child.isChecked) mCheckedId = child.id
                child.setOnCheckedChangeListener { button, isChecked ->
                    if (isChecked && !mProtectFromCheckedChange) check(button.id)
                }
            } else if (child is ViewGroup) {
                bindRadioButtons(child)
            }
        }
    }

    override fun check(id: Int) {
        // Checking the button that is already checked returns early, so no duplicate callback is
        // sent. check(NO_ID) clears the choice and still informs the listener.
        if (id != View.NO_ID && id == mCheckedId) return
        mProtectFromCheckedChange = true
        // findViewById searches the whole subtree, so nested buttons are found as well.
        if (mCheckedId != View.NO_ID) findViewById<RadioButton>(mCheckedId)?.isChecked = false
        if (id != View.NO_ID) findViewById<RadioButton>(id)?.isChecked = true
        mProtectFromCheckedChange = false
        mCheckedId = id
        mOnCheckedChangeListener?.onCheckedChanged(this, id)
    }

    override fun getCheckedRadioButtonId(): Int = mCheckedId
}
