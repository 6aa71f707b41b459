// Part of the stand-in for the Baidu location SDK (no such class in the SDK): the one
// android.location.Geocoder that LocationClient asks for the place of every fix. Robolectric keeps
// a geocoder's answers per instance, so runs and tests set them on this one
// (shadowOf(LocationGeocoder.get(context)).setFromLocation(...)).
package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;

import java.util.Locale;

public final class LocationGeocoder {
    private static Geocoder geocoder;
    private static Context owner;

    private LocationGeocoder() {
    }

    public static synchronized Geocoder get(Context context) {
        // A new application (as in each Robolectric test) gets a new geocoder.
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (geocoder == null || owner != application) {
            geocoder = new Geocoder(application, Locale.CHINA);
            owner = application;
        }
        return geocoder;
    }
}
