// Stand-in for the AMap map SDK (a renderer and vendor service that can't be had here): keeps camera, markers,
// listeners and UiSettings in memory; camera moves, location fixes and screenshots answer on the main looper.
// The map view draws the markers' icons; a tap on one clicks it, a drag pans the camera.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AMap {

    static final float MIN_ZOOM = 3;
    static final float MAX_ZOOM = 20;

    private final View mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private Point touchDown;
    private Point touchLast;
    private boolean dragged;
    boolean destroyed;

    AMap(View mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /** Enabling asks the location device for one fix; LOCATE moves the camera there, then the listener hears it. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (!enabled) {
            return;
        }
        AMapLocationClient client = new AMapLocationClient(mapView.getContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (destroyed || !myLocationEnabled) {
                    return;
                }
                if (myLocationStyle.getMyLocationType() == MyLocationStyle.LOCATION_TYPE_LOCATE) {
                    moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())), null);
                }
                if (myLocationChangeListener != null) {
                    myLocationChangeListener.onMyLocationChange(location);
                }
            }
        });
        client.startLocation();
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 250, null);
    }

    public void animateCamera(final CameraUpdate update, long duration, final CancelableCallback callback) {
        // The duration is ignored here: the camera jumps in one step on the next main-looper turn,
        // and the callback only ever gets onFinish, whereas the real map animates over the given
        // milliseconds.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    moveCamera(update, callback);
                }
            }
        });
    }

    private void moveCamera(CameraUpdate update, CancelableCallback callback) {
        cameraPosition = update.apply(cameraPosition, mapView.getWidth(), mapView.getHeight());
        mapView.invalidate();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(cameraPosition);
            cameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
        if (callback != null) {
            callback.onFinish();
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    public void clear(boolean isKeepMyLocationOverlay) {
        // In this stub isKeepMyLocationOverlay is ignored because no my-location layer is drawn;
        // in the real map, true keeps that layer while the markers are removed.
        markers.clear();
        mapView.invalidate();
    }

    public Projection getProjection() {
        return new Projection(cameraPosition, mapView.getWidth(), mapView.getHeight());
    }

    /** The markers that have an icon, lowest first. */
    private List<Marker> markersByZIndex() {
        List<Marker> shown = new ArrayList<>();
        for (Marker marker : markers) {
            // Markers whose icon has no bitmap, such as icons from
            // BitmapDescriptorFactory.fromResource in this stub, are never drawn or clickable
            // here, whereas the real map shows resource icons.
            if (marker.getOptions().getIcon() != null && marker.getOptions().getIcon().getBitmap() != null) {
                shown.add(marker);
            }
        }
        Collections.sort(shown, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return Float.compare(a.getZIndex(), b.getZIndex());
            }
        });
        return shown;
    }

    /** Where a marker's icon goes: its anchor on its place. */
    private Point iconCorner(Projection projection, Marker marker) {
        Point place = projection.toScreenLocation(marker.getPosition());
        Bitmap icon = marker.getOptions().getIcon().getBitmap();
        return new Point(place.x - Math.round(icon.getWidth() * marker.getOptions().getAnchorU()),
                place.y - Math.round(icon.getHeight() * marker.getOptions().getAnchorV()));
    }

    void draw(Canvas canvas) {
        Projection projection = getProjection();
        for (Marker marker : markersByZIndex()) {
            Point corner = iconCorner(projection, marker);
            canvas.drawBitmap(marker.getOptions().getIcon().getBitmap(), corner.x, corner.y, null);
        }
    }

    boolean onTouch(MotionEvent event) {
        Point point = new Point(Math.round(event.getX()), Math.round(event.getY()));
        // This stub handles only one-finger pans and taps and reads no second pointer, so there is
        // no pinch zoom, rotation or tilt, unlike the real map's gestures.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDown = point;
                touchLast = point;
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(mapView.getContext()).getScaledTouchSlop();
                dragged |= Math.hypot(point.x - touchDown.x, point.y - touchDown.y) > slop;
                if (dragged) {
                    Point centre = new Point(mapView.getWidth() / 2 + touchLast.x - point.x, mapView.getHeight() / 2 + touchLast.y - point.y);
                    cameraPosition = new CameraPosition(getProjection().fromScreenLocation(centre), cameraPosition.zoom);
                    touchLast = point;
                    mapView.invalidate();
                    if (cameraChangeListener != null) {
                        cameraChangeListener.onCameraChange(cameraPosition);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    if (cameraChangeListener != null) {
                        cameraChangeListener.onCameraChangeFinish(cameraPosition);
                    }
                } else {
                    clickMarkerAt(point);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void clickMarkerAt(Point point) {
        Projection projection = getProjection();
        List<Marker> shown = markersByZIndex();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Marker marker = shown.get(i);
            Point corner = iconCorner(projection, marker);
            Bitmap icon = marker.getOptions().getIcon().getBitmap();
            if (point.x >= corner.x && point.x < corner.x + icon.getWidth() && point.y >= corner.y && point.y < corner.y + icon.getHeight()) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
    }

    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, mapView.getWidth()), Math.max(1, mapView.getHeight()), Bitmap.Config.ARGB_8888);
                mapView.draw(new Canvas(bitmap));
                listener.onMapScreenShot(bitmap);
                listener.onMapScreenShot(bitmap, 1);
            }
        });
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
