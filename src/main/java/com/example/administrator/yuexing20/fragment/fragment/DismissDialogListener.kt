/*
 * Closes whichever dialog it is attached to on any button click.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
