// Stand-in for the AMap location SDK's AMapLocationClientOption: the setters only store values.
package com.amap.api.location;

/**
 * Only needAddress is read by this stub's client; unlike the AMap SDK, the other settings change
 * nothing.
 */
public class AMapLocationClientOption {

    public enum AMapLocationPurpose { SignIn }

    public enum AMapLocationMode { Hight_Accuracy }

    AMapLocationPurpose purpose;
    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    boolean onceLocation;
    boolean needAddress = true;
    long httpTimeOut = 30000;
    boolean locationCacheEnable = true;

    public void setLocationPurpose(AMapLocationPurpose purpose) {
        this.purpose = purpose;
    }

    public void setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
    }

    public void setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
    }
}
