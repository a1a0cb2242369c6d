// Stand-in for the AMap location SDK's AMapLocationClient. startLocation hands on to Android's
// LocationManager (newest last known fix of the GPS, network and passive providers) and Geocoder,
// and delivers one AMapLocation to the listener on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private static boolean privacyShown, privacyAgreed;
    /** One Geocoder for every client (a Robolectric run feeds its ShadowGeocoder). */
    private static Geocoder geocoder;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable deliver = this::deliver;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public AMapLocationClient(Context context) throws Exception {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** One fix per start; a start while one is pending changes nothing. */
    public void startLocation() {
        if (started) return;
        started = true;
        handler.post(deliver);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver() {
        started = false;
        if (listener == null) return;
        Location fix = lastKnownFix();
        if (fix == null) {
            AMapLocation none = new AMapLocation("lbs");
            none.errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION;
            listener.onLocationChanged(none);
            return;
        }
        AMapLocation location = new AMapLocation(fix);
        if (option.needAddress) fillAddress(location);
        listener.onLocationChanged(location);
    }

    private Location lastKnownFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            } catch (SecurityException | IllegalArgumentException ignored) {
                // No permission for, or no such, provider.
            }
        }
        return best;
    }

    private void fillAddress(AMapLocation location) {
        try {
            if (geocoder == null) geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list == null || list.isEmpty()) return;
            Address a = list.get(0);
            location.province = nonNull(a.getAdminArea());
            location.city = nonNull(a.getLocality());
            String poi = a.getFeatureName();
            if (poi == null && a.getMaxAddressLineIndex() >= 0) poi = a.getAddressLine(0);
            location.poiName = nonNull(poi);
        } catch (Exception ignored) {
            // No geocoder answer: the fix is delivered without an address.
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
