// Stand-in for the Baidu map SDK's map controller. There is no map engine: it keeps what the app
// puts on the map (overlays, the info window, the user's position, the camera) and lets its
// TextureMapView draw that plainly and report marker taps.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final TextureMapView view;
    final List<Overlay> overlays = new ArrayList<>();
    InfoWindow infoWindow;
    MyLocationData locationData;
    MyLocationConfiguration locationConfiguration;
    private boolean myLocationEnabled;
    LatLng target;
    float zoom = 12f;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(TextureMapView view) {
        this.view = view;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.postInvalidate();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
        follow();
        view.postInvalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        follow();
        view.postInvalidate();
    }

    /** In FOLLOWING mode the camera stays on the user's position. */
    private void follow() {
        if (locationData != null && locationConfiguration != null
                && locationConfiguration.locationMode == MyLocationConfiguration.LocationMode.FOLLOWING) {
            target = new LatLng(locationData.latitude, locationData.longitude);
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        view.postInvalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        view.postInvalidate();
    }

    void overlayChanged() {
        view.postInvalidate();
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.postInvalidate();
    }

    /** Moves the camera at once; a status without a target or zoom keeps the current one. */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update.status.target != null) target = update.status.target;
        if (!Float.isNaN(update.status.zoom)) zoom = update.status.zoom;
        view.postInvalidate();
    }

    /** What is on the map now (read-only; for tests, which can't see the drawing's sources). */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(overlays);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Removes every overlay and the info window; the user's position stays. */
    public void clear() {
        for (Overlay overlay : overlays) overlay.map = null;
        overlays.clear();
        infoWindow = null;
        view.postInvalidate();
    }

    /** The point the view is centred on: the camera target, else the user's position, else the first overlay. */
    LatLng center() {
        if (target != null) return target;
        if (locationData != null) return new LatLng(locationData.latitude, locationData.longitude);
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) return ((Marker) overlay).getPosition();
            if (overlay instanceof Polyline && !((Polyline) overlay).points.isEmpty()) return ((Polyline) overlay).points.get(0);
        }
        return null;
    }

    boolean clickMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }
}
