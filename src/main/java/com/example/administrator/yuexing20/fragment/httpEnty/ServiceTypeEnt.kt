/*
 * Same fields as ServiceType but without status; strings default empty, id to -1.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

data class ServiceTypeEnt(
        var createDate: String? = "",
        var id: Int? = -1,
        var modifyDate: String? = "",
        var serviceImageUrl: String? = "",
        var serviceName: String? = ""
)
