package com.example.administrator.yuexing20.utils.universalutils.baidumaputils

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.route.DrivingRouteLine

/**
 * 驾车路线覆盖物: draws one driving route line on a map and moves the camera to show all of it.
 */
class DrivingRouteOverlay(private val baiduMap: BaiduMap) {
    private var routeLine: DrivingRouteLine? = null

    fun setData(line: DrivingRouteLine) {
        routeLine = line
    }

    /** Puts the route's points on the map as one line; a route with fewer than 2 points adds nothing. */
    fun addToMap() {
        // Nothing happens until setData has supplied a line with points.
        val points: List<LatLng> = routeLine?.points ?: return
        if (points.size < 2) return
        baiduMap.addOverlay(PolylineOptions().points(points))
    }

    /**
     * Centres the map on the route's bounds, zoomed so their larger side spans about 300 dp
     * (a 256-dp world at zoom 0), between zoom 3 and 19.
     */
    fun zoomToSpan() {
        val points: List<LatLng> = routeLine?.points ?: return
        if (points.isEmpty()) return
        // Bounds of all points; the centre of this box becomes the map target.
        val south = points.minOf { it.latitude }
        val north = points.maxOf { it.latitude }
        val west = points.minOf { it.longitude }
        val east = points.maxOf { it.longitude }
        val span = Math.max(north - south, east - west)
        // zoom = log2(300 * 360 / (256 * span)), clamped to 3..19. A span of 0.1 degrees gives
        // log2(4218.75), about 12.04. A single point, or all points equal, has span 0 and gets
        // zoom 19.
        val zoom = if (span <= 0.0) 19f
        else Math.min(19.0, Math.max(3.0, Math.log(300 * 360 / (256 * span)) / Math.log(2.0))).toFloat()
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                MapStatus.Builder().target(LatLng((south + north) / 2, (west + east) / 2)).zoom(zoom).build()))
    }
}
