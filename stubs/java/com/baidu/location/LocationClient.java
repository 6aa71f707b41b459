// Stand-in for the Baidu location SDK's client. After start(), and every scanSpan ms until stop(),
// it posts to the main thread a fix built from Android's LocationManager (the newest last known
// position of any provider, lat/lng as they are) and android.location.Geocoder (LocationGeocoder),
// and gives it to each registered listener. While no provider has a position nothing is delivered.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation fix = locate();
            if (fix != null) {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    if (started && listeners.contains(listener)) listener.onReceiveLocation(fix);
                }
            }
            if (started && option.getScanSpan() > 0) handler.postDelayed(this, option.getScanSpan());
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(tick);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
    }

    private BDLocation locate() {
        if (context == null) return null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            try {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) best = last;
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for, or no such, provider: try the next one
            }
        }
        // Unlike the SDK, which reports a failed fix to its listeners with an error type, nothing
        // is sent.
        if (best == null) return null;
        double lat = best.getLatitude();
        double lng = best.getLongitude();
        android.location.Address place = null;
        try {
            List<android.location.Address> found = LocationGeocoder.get(context).getFromLocation(lat, lng, 1);
            if (found != null && !found.isEmpty()) place = found.get(0);
        } catch (IOException | IllegalArgumentException e) {
            // no geocoder answer: a fix without a place
        }
        String province = place == null ? null : place.getAdminArea();
        String city = place == null ? null : place.getLocality() != null ? place.getLocality() : place.getAdminArea();
        String addrStr = place == null ? null : addressText(place);
        String spot = place == null ? null : first(place.getFeatureName(), place.getThoroughfare(), place.getSubLocality(), addrStr);
        String describe = "在" + (spot != null ? spot : lat + "," + lng) + "附近";
        return new BDLocation(lat, lng, best.hasAccuracy() ? best.getAccuracy() : 0f, province, city,
                PlaceList.cityCode(city), addrStr, describe);
    }

    private static String first(String... values) {
        for (String value : values) if (value != null && !value.isEmpty()) return value;
        return null;
    }

    /** The geocoder's first address line, else its parts from country to street joined. */
    private static String addressText(android.location.Address place) {
        if (place.getMaxAddressLineIndex() >= 0 && place.getAddressLine(0) != null) return place.getAddressLine(0);
        StringBuilder text = new StringBuilder();
        String[] parts = {place.getCountryName(), place.getAdminArea(), place.getLocality(), place.getSubLocality(),
                place.getThoroughfare(), place.getSubThoroughfare()};
        for (String part : parts) {
            if (part != null && text.indexOf(part) < 0) text.append(part);
        }
        return text.length() == 0 ? null : text.toString();
    }
}
