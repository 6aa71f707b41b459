/*
 * A plain service record whose fields default to -1 or an empty string.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

class FindListEnt {
    var id: Int = -1
    var serviceName: String = ""
    var status: Int = -1
    var createDate: String = ""
    var modifyDate: String = ""
    var serviceImageUrl: String = ""
}
