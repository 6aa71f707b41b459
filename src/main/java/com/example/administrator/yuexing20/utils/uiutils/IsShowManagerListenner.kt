/*
 * Callback that receives one flag saying whether something is shown.
 */
package com.example.administrator.yuexing20.utils.uiutils

interface IsShowManagerListenner {
    fun isShow(isShow: Boolean)
}
