// Stand-in for the Baidu map SDK's camera change, made by MapStatusUpdateFactory for animateMapStatus.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
