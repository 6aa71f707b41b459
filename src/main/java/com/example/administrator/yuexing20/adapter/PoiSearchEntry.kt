/*
 * Holder for a place's key, address and map coordinate.
 */
package com.example.administrator.yuexing20.adapter

import com.baidu.mapapi.model.LatLng

class PoiSearchEntry {

    /**
     * Both strings start empty; latLng starts null.
     */
    var key: String? = ""
    var address: String? = ""
    var latLng: LatLng? = null
}
