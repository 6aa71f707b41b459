/*
 * Models a nearby-car search result: two counts plus a list of cars, each nesting its latest
 * location, with every location value kept as a string.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

class AroundSearchCar {

    /**
     * Both counts stay -1 until assigned, which sets them apart from a real zero.
     */
    var total = -1
    var size = -1
    var carList : List<entitiesEnt>? = null


    //搜索到的车数据
    class entitiesEnt {
        var entity_name:String? = ""
        var latest_location:latestLocationEnt? = latestLocationEnt()
        var create_time:String? = ""
        var modify_time:String? = ""
    }

    class latestLocationEnt {
        var longitude:String? = ""
        var speed:String? = ""
        var latitude:String? = ""
        var loc_time:String? = ""
        var direction:String? = ""
        var distance:String? = ""
    }
}
