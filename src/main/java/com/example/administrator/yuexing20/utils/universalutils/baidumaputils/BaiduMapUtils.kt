/*
 * A singleton helper over the Baidu map and location SDK that starts and stops periodic location
 * fixes, draws markers, moves the camera and pushes the device position onto a BaiduMap. The
 * object keeps state between calls: one marker from addMarker, a batch from addMarkers and the
 * last info window. Each new call to addMarker or addMarkers removes what the previous call of the
 * same method drew. setAnchor combines the camera move with addMarker, and showLocation writes
 * into a builder the caller owns.
 */
package com.example.administrator.yuexing20.utils.universalutils.baidumaputils

import android.view.View
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.example.administrator.yuexing20.fragment.httpEnty.FindAroundSearchEnt

 object BaiduMapUtils {
    /**
     * Holds the batch drawn by the last addMarkers call so that the next call can remove it first.
     */
    private var markers: MutableList<Marker>?=null
    /**
     * Holds the single marker from addMarker, so there is at most one such marker on the map at a
     * time.
     */
    private var marker: Marker? = null
    private var mInfoWindow: InfoWindow? = null

    fun openLocation(
        baiDuMap: BaiduMap?,
        bDLocationListener: BDLocationListener, mLocClient: LocationClient,
        issetLocationMode: Boolean
    ) {
        // Enabling the location layer on a null map is skipped, but the client is still configured
        // and started.
        baiDuMap?.isMyLocationEnabled = true
        // The listener is registered before start so that it receives the first fix.
        mLocClient.registerLocationListener(bDLocationListener)
        val option = LocationClientOption()
        option.setOpenGps(true) // 打开gps
        option.isNeedAddress = true
        option.isNeedLocationDescribe = true
        option.setEnableSimulateGps(true)
        option.coorType = "bd09ll" // 设置坐标类型
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        // A 2000 ms scan span asks for a repeated fix every two seconds rather than a single one.
        option.scanSpan = 2000
        option.setNeedDeviceDirect(true)
        mLocClient.locOption = option
        mLocClient.start()
        // Follow mode with the default icon is applied only when a map exists and the flag is set.
        if (baiDuMap != null && issetLocationMode)
            baiDuMap.setMyLocationConfiguration(
                MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.FOLLOWING, true, null
                )
            )
    }

    fun stopLocation(
        baiDuMap: BaiduMap?,
        mLocClient: LocationClient,
        bDLocationListener: BDLocationListener
    ) {
        // Undoes openLocation in reverse order, so the same listener instance passed to
        // openLocation must be passed here.
        mLocClient.unRegisterLocationListener(bDLocationListener) // 注销掉监听
        mLocClient.stop() // 停止定位
        baiDuMap?.isMyLocationEnabled = false
    }

    fun addMarker(
        mapTailoredviewBitMap: BaiduMap,
        latLng: LatLng, icon: BitmapDescriptor
    ): Marker {
        // Removing the old marker first keeps the replace-one behaviour that setAnchor relies on.
        if (marker != null){
            marker!!.remove()
        }
        marker = mapTailoredviewBitMap.addOverlay(
            MarkerOptions().position(latLng)
                .icon(icon)
                .zIndex(9).draggable(true)
        ) as Marker
        return marker!!
    }
    fun addMarkers(
        mapTailoredviewBitMap: BaiduMap,
        latList: List<FindAroundSearchEnt.dataArrayEnt>, icon: BitmapDescriptor
    ) {
        // A null or empty previous batch skips removal, and the list is then rebuilt from scratch.
        if (markers!=null && markers!!.size>0){
            for (mark in markers!!){
                mark.remove()
            }
            markers=null
        }
        markers= mutableListOf()

        // Latitude and longitude are force-unwrapped, so an entry with a null field throws and
        // stops the loop, leaving the markers added so far in the list.
        for(mark in latList ){
            markers?.add(
                mapTailoredviewBitMap.addOverlay(
                    MarkerOptions().position(getLatng(mark.latitude!!.toDouble(),mark.longitude!!.toDouble()))
                        .icon(icon)
                        .zIndex(9).draggable(true)
                ) as Marker
            )
        }
    }

    fun getLatng(bdLocation: BDLocation): LatLng{
        return LatLng(bdLocation.latitude,bdLocation.longitude)
    }
    fun getLatng(latitude: Double,longitude: Double): LatLng{
        return LatLng(latitude,longitude)
    }

    fun showWindow(
        mapTailoredviewBitMap: BaiduMap,
        view: View, latLng: LatLng
    ) {
        // The -30 is the window's vertical offset from the given point.
        mInfoWindow = InfoWindow(view, latLng, -30)
        mapTailoredviewBitMap.showInfoWindow(mInfoWindow)
    }
    /**
     * map_tailoredview 缩放级别目前写死的18
     * @param mLatitude
     * @param mLongitude
     */
    fun setAnimateMapStatus(
        mapTailoredview: TextureMapView?, mLatitude: Double,
        mLongitude: Double
    ) {
        // A missing view makes the call a no-op instead of throwing.
        if (mapTailoredview == null) {
            return
        }

        val latLng = LatLng(mLatitude, mLongitude)
        val builder = MapStatus.Builder()
        builder.target(latLng)
        // The zoom is always 18 whatever the current zoom, so each call also resets the scale.
        builder.zoom(18f)
        mapTailoredview.getMap()!!.animateMapStatus(
            MapStatusUpdateFactory
                .newMapStatus(builder.build())
        )
    }

    /**
     * map_tailoredview 定制显示定位的mapTailoredview
     */
    fun showLocation(
        mapTailoredviewBitMap: BaiduMap?,
        locData: MyLocationData.Builder?, bdLocation: BDLocation,
        mCurrentDirection: Float
    ) {


        // The caller's builder is changed in place, and the same instance is then built into the
        // data.
        locData!!.accuracy(bdLocation.getRadius()).direction(mCurrentDirection)
            .latitude(bdLocation.getLatitude()).longitude(bdLocation.getLongitude())

        mapTailoredviewBitMap!!.setMyLocationData(locData.build())
    }

    /**
     * map_tailoredview 定制显示定位的mapTailoredview
     */
    fun showLocation(
        mapTailoredviewBitMap: BaiduMap?,
        locData: MyLocationData.Builder, bdLocation: BDLocation,
        mCurrentDirection: Int, tag: Boolean, bitMap: Int?,
        locationMode: MyLocationConfiguration.LocationMode?
    ) {
        // The custom icon and mode are set only when tag is true and the map exists; bitMap must
        // then be non-null.
        if (tag&&mapTailoredviewBitMap!=null) {
            val bitmapDescriptorFactory = getBitmapDescriptorFactory(bitMap!!)
            mapTailoredviewBitMap!!.setMyLocationConfiguration(
                MyLocationConfiguration(
                    locationMode, true, bitmapDescriptorFactory
                )
            )
        }
        locData.accuracy(bdLocation.getRadius())
        // -1 表示不设置方向
        if (mCurrentDirection != -1) {
            locData.direction(mCurrentDirection.toFloat())
        }

        locData.latitude(bdLocation.getLatitude())
        locData.longitude(bdLocation.getLongitude())
        // The map is force-unwrapped here, so a null map throws even though the tag branch above
        // tolerated it.
        mapTailoredviewBitMap!!.setMyLocationData(locData.build())
    }

    /**
     * 添加定位和添加定位图标
     */
    fun setAnchor(
        map_tailoredview: TextureMapView,
        bdLocation: BDLocation, addBitmapDescriptorFactory: BitmapDescriptor?
    ): Marker {

        // The camera is moved first, and then any earlier single marker is replaced by one at the
        // fix; a null icon throws.
        setAnimateMapStatus(map_tailoredview, bdLocation.latitude, bdLocation.longitude)

        return addMarker(map_tailoredview.map!!, getLatng(bdLocation), addBitmapDescriptorFactory!!)

    }

    /**
     * The resId is a drawable resource ID passed straight to the SDK factory.
     */
    fun getBitmapDescriptorFactory(resId: Int): BitmapDescriptor? {
        return BitmapDescriptorFactory.fromResource(resId)
    }

}
