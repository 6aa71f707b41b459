/*
 * Holds vehicle details such as plate, seats, brand and model as strings defaulting to empty.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * 查询车主车辆信息实体类
 */
class findCarInfoEnty {
    var address: String = ""
    var vehicleNo: String = ""
    var plateColor: String = ""
    var seats: String = ""
    var brand: String = ""
    var model: String = ""
    var vehicleType: String = ""
}
