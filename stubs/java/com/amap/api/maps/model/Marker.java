// Stand-in for the AMap map SDK (a renderer and vendor service that can't be had here): a marker kept by the map.
package com.amap.api.maps.model;

public class Marker {

    private static int topZIndex;

    private LatLng position;
    private final MarkerOptions options;
    private Object object;
    private int zIndex;

    public Marker(MarkerOptions options) {
        position = options.position;
        this.options = options;
    }

    public LatLng getPosition() {
        return position;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setToTop() {
        zIndex = ++topZIndex;
    }
}
