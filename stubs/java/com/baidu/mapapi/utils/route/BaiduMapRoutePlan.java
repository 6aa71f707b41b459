// Stand-in for the Baidu map SDK's hand-off of a route to the Baidu map app: it asks for the app
// with an ACTION_VIEW intent on a baidumap://map/direction URI carrying the route; startActivity
// throws when nothing can open it.
package com.baidu.mapapi.utils.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public class BaiduMapRoutePlan {
    private BaiduMapRoutePlan() {
    }

    public static void openBaiduMapDrivingRoute(RouteParaOption option, Context context) {
        open(option, "driving", context);
    }

    public static void openBaiduMapWalkingRoute(RouteParaOption option, Context context) {
        open(option, "walking", context);
    }

    private static String end(LatLng point, String name) {
        return "latlng:" + point.latitude + "," + point.longitude + (name == null ? "" : "|name:" + name);
    }

    private static void open(RouteParaOption option, String mode, Context context) {
        if (context == null) throw new IllegalArgumentException("context is null");
        if (option.startPoint == null || option.endPoint == null) throw new IllegalArgumentException("route end missing");
        Uri uri = new Uri.Builder().scheme("baidumap").authority("map").path("direction")
                .appendQueryParameter("origin", end(option.startPoint, option.startName))
                .appendQueryParameter("destination", end(option.endPoint, option.endName))
                .appendQueryParameter("mode", mode)
                .appendQueryParameter("coord_type", "bd09ll")
                .appendQueryParameter("src", context.getPackageName())
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
