/*
 * Holds a driver profile as nullable fields with defaults, so a record can be built from any
 * subset of named arguments and absent values stay empty.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

data class DriverInfo(
        var activation: Boolean? = null,
        var appointment: Boolean? = null,
        var bankCard: String? = "",//银行卡号
        var createDate: String? = "",
        var driverGender: String? = "",
        var driverMaritalStatus: String? = "",
        var driverName: String? = "",
        var driverPhone: String? = "",
        var head: String? = "",
        var id: Int? = -1,
        var idCard: String? = "",//身份证号
        var modifyDate: String? = "",
        var state: Boolean? = null,
        var vehicleNo: String? = ""//车牌号
)
