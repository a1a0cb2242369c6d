// Stand-in for the AMap location SDK's AMapLocation: an android.location.Location plus the
// address parts (never null). A non-zero error code means no fix was found.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    /** No last known position from any provider. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;

    String province = "";
    String city = "";
    String poiName = "";
    int errorCode;

    AMapLocation(Location fix) {
        super(fix);
    }

    /** An empty location (no fix yet): address parts "", error code 0. */
    public AMapLocation(String provider) {
        super(provider);
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getPoiName() {
        return poiName;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
