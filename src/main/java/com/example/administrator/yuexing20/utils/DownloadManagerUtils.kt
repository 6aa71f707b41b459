/*
 * Declares a class whose only method has an empty body.
 */
package com.example.administrator.yuexing20.utils

class DownloadManagerUtils{

    fun downloadManagerUtils() {}
}
