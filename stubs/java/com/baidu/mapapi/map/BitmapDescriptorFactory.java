// Stand-in for the Baidu map SDK's icon factory: an icon from a drawable resource id.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
