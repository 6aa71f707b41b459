// Stand-in for the Baidu search SDK's driving route line: the points from start to end, the
// great-circle distance in metres and a driving time in seconds at an assumed 30 km/h.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DrivingRouteLine {
    private static final double EARTH_RADIUS_M = 6371000d;
    private static final double SPEED_M_PER_S = 30 / 3.6;
    private final List<LatLng> points;
    private final int distance;
    private final int duration;

    DrivingRouteLine(LatLng start, LatLng end) {
        points = Collections.unmodifiableList(Arrays.asList(start, end));
        double dLat = Math.toRadians(end.latitude - start.latitude);
        double dLng = Math.toRadians(end.longitude - start.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(start.latitude))
                * Math.cos(Math.toRadians(end.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        distance = (int) Math.round(2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h))));
        duration = (int) Math.round(distance / SPEED_M_PER_S);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    /** Metres. */
    public int getDistance() {
        return distance;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }
}
