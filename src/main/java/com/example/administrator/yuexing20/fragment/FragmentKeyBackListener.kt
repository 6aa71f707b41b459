/*
 * Callback that FragmentKeyBak runs when the back key goes down.
 */
package com.example.administrator.yuexing20.fragment

interface FragmentKeyBackListener {
    fun onkeyDown()
}
