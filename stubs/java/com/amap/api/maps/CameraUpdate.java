// Stand-in for the AMap map SDK (a renderer and vendor service that can't be had here): a camera move, applied
// to the current camera and the map view's size.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    CameraPosition apply(CameraPosition current, int width, int height) {
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = Float.isNaN(zoom) ? current.zoom : zoom;
        if (bounds != null) {
            newTarget = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
            int w = width - 2 * padding;
            int h = height - 2 * padding;
            if (w > 0 && h > 0) {
                // Web Mercator: the world is 256 * 2^zoom pixels wide at a zoom level.
                double lngFraction = Math.abs(bounds.northeast.longitude - bounds.southwest.longitude) / 360;
                double latFraction = Math.abs(mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
                double zoomX = lngFraction == 0 ? AMap.MAX_ZOOM : log2(w / (256 * lngFraction));
                double zoomY = latFraction == 0 ? AMap.MAX_ZOOM : log2(h / (256 * latFraction));
                newZoom = (float) Math.min(zoomX, zoomY);
            }
        }
        return new CameraPosition(newTarget, Math.max(AMap.MIN_ZOOM, Math.min(AMap.MAX_ZOOM, newZoom)));
    }

    static double mercatorY(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
