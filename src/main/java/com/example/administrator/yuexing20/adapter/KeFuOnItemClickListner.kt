/*
 * Callback receiving the tapped KeFuAdapter holder and its position.
 */
package com.example.administrator.yuexing20.adapter

interface KeFuOnItemClickListner {

    fun onItemClick(viewhodler: KeFuAdapter.ViewHodler, position: Int)
}
