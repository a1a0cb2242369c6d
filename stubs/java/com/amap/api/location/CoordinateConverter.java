// Stand-in for the AMap location SDK's CoordinateConverter: only the distance helper.
package com.amap.api.location;

public class CoordinateConverter {

    private static final double EARTH_RADIUS = 6371008.8; // mean radius, metres

    /** Great-circle (haversine) distance in metres. */
    public static float calculateLineDistance(DPoint a, DPoint b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h))));
    }
}
