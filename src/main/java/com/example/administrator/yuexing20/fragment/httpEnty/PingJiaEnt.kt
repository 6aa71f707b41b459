/*
 * Holds an evaluation entry with an id that defaults to -1 and a name.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

class PingJiaEnt {

    var id: Int = -1

    var evaluationName: String = ""

}
