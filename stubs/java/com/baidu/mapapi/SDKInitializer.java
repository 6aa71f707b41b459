// Stand-in for the Baidu map SDK's initializer: the app calls it once at start; there is no engine
// to start, so every call is accepted and does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType coordType) {
    }

    public static void setHttpsEnable(boolean enable) {
    }
}
