// Stand-in for the Baidu map SDK's overlay base type (what addOverlay returns): something kept on
// the map until removed.
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;
    int zIndex;

    public void remove() {
        if (map != null) {
            BaiduMap owner = map;
            map = null;
            owner.removeOverlay(this);
        }
    }
}
