/*
 * Mutable holder of an id defaulting to -1 and two strings defaulting to empty.
 */
package com.example.administrator.yuexing20.utils.uiutils.utilsent

class PianHaoEnt {
    var id: Int? = -1
    var pianhaoName: String? = ""
    var pianhao: String? = ""
}
