/*
 * Groups driver info, driverTop and car info, each defaulting to a new empty object rather than
 * null.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

data class HistoryDriverEntry(
        var driverInfo: DriverInfo? = DriverInfo()
        , var driverTop: driverTopEnt? = driverTopEnt()
        , var carInfo: carInfoEnt? = carInfoEnt()

) {
}
