/*
 * Holds service type fields, all nullable; strings default to empty, both ints to -1.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

data class ServiceType(
        var createDate: String? = "",
        var id: Int? = -1,
        var modifyDate: String? = "",
        var serviceImageUrl: String? = "",
        var serviceName: String? = "",
        var status: Int? = -1
)
