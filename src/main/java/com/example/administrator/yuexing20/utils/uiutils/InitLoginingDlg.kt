/*
 * Holds one app-wide wait dialog that screens show and hide by calling this object.
 * initLoginingDlg must run first with an Activity, because it creates the Dialog and finds the
 * dialog's text view; each later call replaces both. Until a dialog exists, showLoginingDlg and
 * closeLoginingDlg do nothing, and isShowing returns false.
 */
package com.example.administrator.yuexing20.utils.uiutils

import android.app.Activity
import android.app.Dialog
import android.util.DisplayMetrics
import android.widget.TextView
import com.example.administrator.yuexing20.R

object InitLoginingDlg {
    var mLogIningDlg: Dialog? = null
    private var text00: TextView? = null

    fun isShowing(): Boolean {
        var isShow = false;
        if (mLogIningDlg != null) {
            isShow = mLogIningDlg!!.isShowing
        }
        return isShow
    }

    fun initLoginingDlg(activity: Activity) {
        mLogIningDlg = Dialog(activity, R.style.loginingDlg)
        mLogIningDlg!!.setContentView(R.layout.logining_dlg)
        val display = DisplayMetrics()
        val manger = activity.windowManager
        manger.getDefaultDisplay().getMetrics(display)
        text00 = mLogIningDlg!!.findViewById(R.id.text00)
    }

    /**
     * If isclose is true, a tap outside the dialog dismisses it.
     */
    fun showLoginingDlg(text: String, isclose: Boolean) {
        try {
            if (mLogIningDlg != null) {
                text00?.setText(text)
                mLogIningDlg!!.setCanceledOnTouchOutside(isclose)
                mLogIningDlg!!.show()
            }
        } catch (e: Exception) {

        }

    }


    fun closeLoginingDlg() {
        try {
            if (mLogIningDlg != null) {
                if (mLogIningDlg!!.isShowing()) {
                    mLogIningDlg!!.dismiss()
                }
            }
        } catch (e: Exception) {

        }

        System.gc()
    }

}
