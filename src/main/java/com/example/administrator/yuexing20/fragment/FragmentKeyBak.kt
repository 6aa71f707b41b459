/*
 * Sends back-key presses from a focused view to the one listener held by this singleton.
 * Registering any view with a new listener replaces the earlier listener for every view.
 */
package com.example.administrator.yuexing20.fragment

import android.view.KeyEvent
import android.view.View

object FragmentKeyBak : View.OnKeyListener {
    private var fragmentKeyBackListener: FragmentKeyBackListener? = null

    fun setFragmentKeyBackListener(view: View, fragmentKeyBackListener: FragmentKeyBackListener) {
        this.fragmentKeyBackListener = fragmentKeyBackListener
        // Key events reach only the focused view, so the view must be able to take focus in touch
        // mode.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener(this)
    }


    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null) {
            // Only a back-key down with a listener set is consumed; all other events return false
            // and pass on.
            if ((event.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                if (fragmentKeyBackListener != null) {
                    fragmentKeyBackListener?.onkeyDown()
                    return true
                }
            }
        }
        return false
    }
}
