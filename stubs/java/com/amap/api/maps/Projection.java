// Stand-in for the AMap map SDK (a renderer and vendor service that can't be had here): Web Mercator between
// places and the map view's pixels, the camera target at the view's centre.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        double[] p = world(latLng);
        double[] c = world(camera.target);
        return new Point((int) Math.round(p[0] - c[0] + width / 2.0), (int) Math.round(p[1] - c[1] + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double[] c = world(camera.target);
        double size = worldSize();
        double x = c[0] + point.x - width / 2.0;
        double y = c[1] + point.y - height / 2.0;
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp(Math.PI * (1 - 2 * y / size))) - Math.PI / 2);
        return new LatLng(latitude, x / size * 360 - 180);
    }

    // The world is 256 * 2^zoom pixels wide.
    private double worldSize() {
        return 256 * Math.pow(2, camera.zoom);
    }

    private double[] world(LatLng latLng) {
        double size = worldSize();
        return new double[] {(latLng.longitude + 180) / 360 * size, (1 - CameraUpdate.mercatorY(latLng.latitude) / Math.PI) / 2 * size};
    }
}
