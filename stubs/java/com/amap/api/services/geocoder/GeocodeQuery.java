// Stand-in for the AMap search SDK (a vendor search service that can't be had here): a place name to look up.
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    final String locationName;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
    }
}
