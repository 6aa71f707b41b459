// Stand-in for the Baidu map SDK's marker: a point with an icon, kept on the map and movable.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private LatLng position;
    final BitmapDescriptor icon;
    final float anchorX;
    final float anchorY;

    Marker(LatLng position, BitmapDescriptor icon, int zIndex, float anchorX, float anchorY) {
        this.position = position;
        this.icon = icon;
        this.zIndex = zIndex;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        if (map != null) map.overlayChanged();
    }
}
