// Stand-in for the Baidu map SDK's polyline overlay: a line through points (the app's route overlay
// uses it to show a driving route).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {
    final List<LatLng> points;

    Polyline(List<LatLng> points) {
        this.points = points;
    }
}
