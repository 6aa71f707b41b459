// Stand-in for the Baidu map SDK's location layer settings: in FOLLOWING mode the camera follows the
// user's position; the icon, if any, replaces the plain position dot.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    /**
     * Only FOLLOWING here. The SDK's LocationMode also has NORMAL and COMPASS.
     */
    public enum LocationMode {
        FOLLOWING
    }

    final LocationMode locationMode;
    final boolean enableDirection;
    final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = locationMode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
