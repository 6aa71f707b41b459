// Stand-in for the Baidu map SDK's map view. No map is rendered: the view paints a plain background,
// the route lines, the markers' icons (or dots), the user's position and the info window at their
// places around the camera target, and a tap on a marker goes to the map's marker-click listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TextureMapView extends View {
    private static final double METRES_PER_DEGREE = 111320d;
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public BaiduMap getMap() {
        return map;
    }

    /** No zoom controls are drawn either way. */
    public void showZoomControls(boolean show) {
    }

    /**
     * Empty here, so calling these changes nothing in this stub, whereas the SDK's map view relies
     * on onResume and onPause to resume and pause its map rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    /** Pixels per degree of longitude at the current zoom (a 256-dp world at zoom 0). */
    private double scale() {
        return 256 * Math.pow(2, map.zoom) / 360 * density;
    }

    private static double mercator(double latitude) {
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)));
    }

    private PointF toScreen(LatLng point, LatLng center) {
        double scale = scale();
        return new PointF((float) (getWidth() / 2f + (point.longitude - center.longitude) * scale),
                (float) (getHeight() / 2f - (mercator(point.latitude) - mercator(center.latitude)) * scale));
    }

    private List<Marker> markersByZIndex() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map.overlays) if (overlay instanceof Marker) markers.add((Marker) overlay);
        Collections.sort(markers, (a, b) -> Integer.compare(a.zIndex, b.zIndex));
        return markers;
    }

    private Drawable iconOf(BitmapDescriptor icon) {
        if (icon == null) return null;
        try {
            return getResources().getDrawable(icon.resourceId, getContext().getTheme());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Where an icon (or a 24-dp dot when it has none) is drawn for a point, anchored as asked. */
    private float[] iconBounds(Drawable drawable, PointF at, float anchorX, float anchorY) {
        float w = drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 24 * density;
        float h = drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 24 * density;
        float left = at.x - w * anchorX;
        float top = at.y - h * anchorY;
        return new float[]{left, top, left + w, top + h};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFEDE9DF);
        LatLng center = map.center();
        if (center == null) return;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5 * density);
        paint.setColor(0xFF3385FF);
        for (Overlay overlay : map.overlays) {
            if (!(overlay instanceof Polyline)) continue;
            Path path = new Path();
            for (LatLng point : ((Polyline) overlay).points) {
                PointF p = toScreen(point, center);
                if (path.isEmpty()) path.moveTo(p.x, p.y);
                else path.lineTo(p.x, p.y);
            }
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : markersByZIndex()) {
            Drawable drawable = iconOf(marker.icon);
            float[] b = iconBounds(drawable, toScreen(marker.getPosition(), center), marker.anchorX, marker.anchorY);
            if (drawable != null) {
                drawable.setBounds((int) b[0], (int) b[1], (int) b[2], (int) b[3]);
                drawable.draw(canvas);
            } else {
                paint.setColor(0xFFE53935);
                canvas.drawCircle((b[0] + b[2]) / 2, (b[1] + b[3]) / 2, (b[2] - b[0]) / 2, paint);
            }
        }
        MyLocationData location = map.locationData;
        if (map.isMyLocationEnabled() && location != null) {
            PointF p = toScreen(new LatLng(location.latitude, location.longitude), center);
            paint.setColor(0x333385FF);
            canvas.drawCircle(p.x, p.y, (float) (location.accuracy / METRES_PER_DEGREE * scale()), paint);
            Drawable custom = map.locationConfiguration == null ? null : iconOf(map.locationConfiguration.customMarker);
            if (custom != null) {
                float[] b = iconBounds(custom, p, 0.5f, 0.5f);
                custom.setBounds((int) b[0], (int) b[1], (int) b[2], (int) b[3]);
                custom.draw(canvas);
            } else {
                paint.setColor(0xFF3385FF);
                canvas.drawCircle(p.x, p.y, 7 * density, paint);
            }
        }
        InfoWindow window = map.infoWindow;
        if (window != null && window.view != null && window.position != null) {
            View view = window.view;
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            view.measure(unspecified, unspecified);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            PointF p = toScreen(window.position, center);
            canvas.save();
            canvas.translate(p.x - view.getMeasuredWidth() / 2f, p.y - view.getMeasuredHeight() + window.yOffset);
            view.draw(canvas);
            canvas.restore();
        }
    }

    /** A tap on a marker's icon (the topmost one) calls the marker-click listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps are handled here: a drag or pinch never moves or zooms the camera, whereas the
        // SDK's map view pans and zooms on these gestures by default.
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        LatLng center = map.center();
        if (center != null) {
            List<Marker> markers = markersByZIndex();
            for (int i = markers.size() - 1; i >= 0; i--) {
                Marker marker = markers.get(i);
                float[] b = iconBounds(iconOf(marker.icon), toScreen(marker.getPosition(), center), marker.anchorX, marker.anchorY);
                if (event.getX() >= b[0] && event.getX() <= b[2] && event.getY() >= b[1] && event.getY() <= b[3]) {
                    map.clickMarker(marker);
                    break;
                }
            }
        }
        performClick();
        return true;
    }
}
