// Stand-in for the Baidu map SDK's marker icon: it names a drawable resource, which the map view
// draws; recycle() frees nothing, so markers that use it keep showing.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public void recycle() {
    }
}
