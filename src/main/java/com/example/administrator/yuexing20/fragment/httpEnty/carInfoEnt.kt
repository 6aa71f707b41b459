package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * 搜索车辆实体类
 */
data class carInfoEnt(
    var vehicleNo: String? = "",
    var plateColor: String? = "",
    var model: String? = "",
    var vehicleType: String? = ""
){

}
