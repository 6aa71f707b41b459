package com.example.administrator.yuexing20.fragment.httpEnty

/**
 * 车主评分实体类
  */
data class driverTopEnt(
    var grade: Double? = 0.0
) {

}
