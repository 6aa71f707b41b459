// Stand-in for the Baidu map SDK's polyline options: the points of a line for addOverlay.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {
    private List<LatLng> points = new ArrayList<>();

    public PolylineOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (points.size() < 2) throw new IllegalArgumentException("a polyline needs at least 2 points");
        return new Polyline(points);
    }
}
