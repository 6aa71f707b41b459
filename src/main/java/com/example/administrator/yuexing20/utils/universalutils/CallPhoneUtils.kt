package com.example.administrator.yuexing20.utils.universalutils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.support.v4.content.ContextCompat

/**
 * Calls the number directly when CALL_PHONE is granted (MainActivity asks for it), otherwise
 * opens the dialer with the number filled in.
 */
object CallPhoneUtils {

    fun callPhone(activity: Activity, phone: String) {
        // ACTION_CALL needs CALL_PHONE at run time. Without the permission the dialer is opened
        // instead, and the user places the call.
        val granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
        // The number is put into the tel: URI as given, with no formatting or checks.
        val intent = Intent(if (granted) Intent.ACTION_CALL else Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        activity.startActivity(intent)
    }
}
