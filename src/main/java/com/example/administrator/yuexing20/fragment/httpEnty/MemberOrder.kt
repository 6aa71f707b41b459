/*
 * Holds one order record as a plain data class of mutable properties covering amounts, addresses,
 * points, times and status values, with no logic beyond what Kotlin generates.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * Only amount is nullable with a default of 0.0, so the other 36 properties must be passed to the
 * constructor. Generated equals, hashCode and copy cover all 37 properties, so changing any var
 * changes the hashCode of an instance already stored in a hash-based collection.
 */
data class MemberOrder(
    var amount: Double? = 0.0,
    var brieflyState: Boolean,
    var callContactState: Int,
    var carPoolingNum: Int,
    var carpoolingState: String,
    var createDate: String,
    var currentAmount: Double,
    var driverAmount: Double,
    var endAddress: String,
    var endPoint: String,
    var estAmount: Double,
    var favourablePrice: Double,
    var id: Int,
    var isErrands: Int,
    var memberNum: Int,
    var mileage: Double,
    var mileageTime: Double,
    var modifyDate: String,
    var motorcycleType: String,
    var offAdderss: String,
    var offPoint: String,
    var offTime: String,
    var orderNum: String,
    var orderStatus: String,
    var orderTime: String,
    var paymentStatus: String,
    var remark: String,
    var startAddress: String,
    var startPoint: String,
    var systaximeter: Int,
    var taximeterStatus: Int,
    var taximeterTime: String,
    var tip: Double,
    var transportWay: String,
    var upAddress: String,
    var upPoint: String,
    var upTime: String
)
