// Stand-in for the Baidu map SDK's hand-off of a nearby place search to the Baidu map app: it asks
// for the app with an ACTION_VIEW intent on a baidumap://map/place/nearby URI carrying the search;
// startActivity throws when nothing can open it.
package com.baidu.mapapi.utils.poi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapPoiSearch {
    private BaiduMapPoiSearch() {
    }

    public static void openBaiduMapPoiNearbySearch(PoiParaOption option, Context context) {
        if (context == null) throw new IllegalArgumentException("context is null");
        if (option.key == null || option.center == null) throw new IllegalArgumentException("keyword or centre missing");
        Uri uri = new Uri.Builder().scheme("baidumap").authority("map").path("place/nearby")
                .appendQueryParameter("query", option.key)
                .appendQueryParameter("center", option.center.latitude + "," + option.center.longitude)
                .appendQueryParameter("radius", String.valueOf(option.radius))
                .appendQueryParameter("coord_type", "bd09ll")
                .appendQueryParameter("src", context.getPackageName())
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
